/*
 * Callback that TraitShareBridge.getShareDialog attaches to its ShareDialog. It shows the bridge's
 * progress dialog while sharing. After status code 0 it loads the trait's unlock page in the
 * active WebView, adding the auth token only when that page has the same origin as the fragment's
 * URL argument.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import app.social.share.ShareDialog;

class ShareDialogListener implements ShareDialog.Callback {

    final TraitShareBridge traitShareBridge;

    ShareDialogListener(TraitShareBridge traitShareBridge) {
        this.traitShareBridge = traitShareBridge;
    }

    @Override
    public void onShareStart() {
        traitShareBridge.getProgressDialog().show();
    }

    @Override
    public void onShareResult(int statusCode) {
        traitShareBridge.getProgressDialog().dismiss();
        if (statusCode == 0) {
            final WebView activeWebView = traitShareBridge.getFragment() == null ? null : traitShareBridge.getFragment().getActiveWebView();
            if (activeWebView != null && !TextUtils.isEmpty(traitShareBridge.unlockUrl)) {
                Uri.Builder builder = Uri.parse(traitShareBridge.unlockUrl).buildUpon();
                // The auth token goes only to a page on the same scheme, host and port; id is
                // appended in either case, and the result becomes the URL argument.
                if (isSameOrigin(traitShareBridge.unlockUrl, traitShareBridge.getFragment().getUrlArgument())) {
                    builder.appendQueryParameter("authToken", traitShareBridge.getFragment().getAuthToken());
                }
                builder.appendQueryParameter("id", traitShareBridge.tarotId);
                final String url = builder.build().toString();
                traitShareBridge.getFragment().setUrlArgument(url);
                activeWebView.loadUrl(url);
            }
        }
    }

    /**
     * Scheme and host are compared ignoring case, and ports exactly, with Uri reporting -1 for no
     * port. So :8080 on both sides matches, but no port against :443 does not. Empty or null input
     * gives false.
     */
    private static boolean isSameOrigin(String url, String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(page.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(page.getHost())
                && target.getPort() == page.getPort();
    }
}
