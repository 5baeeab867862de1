/*
 * Mirrors a WebView's load progress on the owning fragment's progress bar, showing the bar while
 * progress is below 100 and hiding it at 100.
 */
package com.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {

    final CommonDeclareFragment fragment;

    WebProgressClient(CommonDeclareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // A null bar leaves nothing to update, so the callback is ignored.
        if (fragment.progressBar == null) {
            return;
        }
        if (newProgress < 100) {
            if (fragment.progressBar.getVisibility() != View.VISIBLE) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Progress is still set after hiding, so the bar holds 100 if it is shown again.
            fragment.progressBar.setVisibility(View.GONE);
        }
        fragment.progressBar.setProgress(newProgress);
    }
}
