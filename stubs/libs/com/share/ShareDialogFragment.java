/*
 * Plain stand-in for the share SDK's share panel (com.share.ShareDialogFragment), which no
 * registry serves. It reports nothing anywhere: it lists the WeChat targets and passes the choice
 * to the ShareController it was given.
 */
package com.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import lib.kit.base.ShareController;

/**
 * Share panel with the WeChat targets. The controller is not kept across recreation: the host sets
 * it again on the restored fragment.
 */
public class ShareDialogFragment extends DialogFragment {

    static final String[] TARGETS = {"微信好友", "微信朋友圈"};
    static final int[] SCENES = {ShareController.SCENE_SESSION, ShareController.SCENE_TIMELINE};

    private ShareController shareController;

    public void setShareController(ShareController shareController) {
        this.shareController = shareController;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle("分享到")
                .setItems(TARGETS, new TargetClickListener())
                .setNegativeButton("取消", null)
                .create();
    }

    class TargetClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (shareController != null && getContext() != null) {
                CharSequence label = getContext().getApplicationInfo().loadLabel(getContext().getPackageManager());
                shareController.shareText(SCENES[which], String.valueOf(label));
            }
        }
    }
}
