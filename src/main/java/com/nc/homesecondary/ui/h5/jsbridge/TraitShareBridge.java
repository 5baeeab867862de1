/*
 * Handles the page's request to share a trait. actionShareTrait logs an analytics event, keeps
 * unlockUrl and tarotId for ShareDialogListener, and posts ShareTraitTask with the current auth
 * token and trait id. The progress and share dialogs are created lazily and reused, and the share
 * dialog gets its ShareDialogListener when it is created. unlockUrl and tarotId outlive recreation
 * through the saved-state Bundle.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.common.BaseWebViewFragment;
import com.common.WebFragmentDelegate;
import com.umeng.analytics.MobclickAgent;

import app.social.share.ShareDialog;

public class TraitShareBridge extends WebFragmentDelegate {

    private static final String UNLOCK_URL_KEY = "share_tarot_unlock_url";
    private static final String TAROT_ID_KEY = "share_tarot_id";

    private ShareDialog shareDialog;
    private ProgressDialog progressDialog;

    String unlockUrl;
    String tarotId;

    public TraitShareBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    @JavascriptInterface
    public void actionShareTrait(String unlockUrl, String tarotId, String traitId) {
        MobclickAgent.onEvent(getFragment().getContext(), "traits_unlock_share");

        this.unlockUrl = unlockUrl;
        // Both fields are set on the JavaScript thread and read later on the UI thread when the
        // share result arrives.
        this.tarotId = tarotId;

        String authToken = getFragment().getAuthToken();
        getFragment().getActivity().runOnUiThread(new ShareTraitTask(this, authToken, traitId));
    }

    public ProgressDialog getProgressDialog() {
        // Created on first use with the fragment's context; the same instance is then shown and
        // dismissed for every share.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getFragment().getContext());
            progressDialog.setMessage("分享中...");
        }
        return progressDialog;
    }

    public ShareDialog getShareDialog() {
        if (shareDialog == null) {
            // The callback is set only here, so every later share through this dialog reports to
            // the same ShareDialogListener.
            shareDialog = new ShareDialog(getFragment().getActivity());
            shareDialog.setCallback(new ShareDialogListener(this));
        }
        return shareDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            unlockUrl = savedInstanceState.getString(UNLOCK_URL_KEY);
            tarotId = savedInstanceState.getString(TAROT_ID_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both trait bridges write to the same bundle, so these keys differ from TraitOrderBridge's.
        outState.putString(UNLOCK_URL_KEY, unlockUrl);
        outState.putString(TAROT_ID_KEY, tarotId);
    }
}
