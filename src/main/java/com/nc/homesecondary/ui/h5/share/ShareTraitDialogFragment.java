/*
 * A host builds arguments with newArguments, sets a ShareDialog through setShareListener, and
 * shows this dialog. A tap on a list row builds the share link from the H5 base URL and the trait
 * id. That link is then sent, with a fixed text in front, to the chosen scene.
 */
package com.nc.homesecondary.ui.h5.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.common.app.AppInfo;
import com.nc.homesecondary.R;

import app.social.share.ShareDialog;

/**
 * The trait share card: shares the link to the trait's page on the H5 host to WeChat chats or
 * moments through the ShareDialog the host sets (its callback hears the outcome). The ShareDialog is
 * not kept across recreation; the host sets it again.
 */
public class ShareTraitDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String ARG_AUTH_TOKEN = "arg_auth_token";
    private static final String ARG_TRAIT_ID = "arg_trait_id";

    /**
     * TARGETS and SCENES are parallel arrays: row i of the list shares to SCENES[i], so both must
     * keep the same order and length.
     */
    static final String[] TARGETS = {"微信好友", "微信朋友圈"};
    static final int[] SCENES = {ShareDialog.SCENE_SESSION, ShareDialog.SCENE_TIMELINE};

    /**
     * While this is null, a tap on a row shares nothing.
     */
    private ShareDialog shareDialog;

    public static Bundle newArguments(String authToken, String traitId) {
        Bundle args = new Bundle();
        args.putString(ARG_AUTH_TOKEN, authToken);
        args.putString(ARG_TRAIT_ID, traitId);
        return args;
    }

    public void setShareListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public ShareDialog getShareListener() {
        return shareDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle("分享给好友，解锁特质")
                .setItems(TARGETS, this)
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (shareDialog != null && getContext() != null) {
            // The base URL is joined directly to the path, so it must end with a slash. With trait
            // id 7, the query reads traitId=7.
            String link = AppInfo.getSetting(getContext(), R.string.h5_base_url, "h5_base_url")
                    + "H5/trait/share.html?traitId=" + getArguments().getString(ARG_TRAIT_ID);
            // which is the tapped row's index and picks the scene from SCENES.
            shareDialog.share(SCENES[which], "我的性格特质 " + link);
        }
    }
}
