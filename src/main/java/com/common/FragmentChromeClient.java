/*
 * Drives the fragment's progress bar from WebView load progress when the bar exists: shown while
 * below 100, hidden with GONE at 100, with its value updated on each call.
 */
package com.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FragmentChromeClient extends WebChromeClient {

    final BaseWebViewFragment fragment;

    FragmentChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (fragment.progressBar != null) {
            if (newProgress < 100) {
                if (fragment.progressBar.getVisibility() != View.VISIBLE) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.progressBar.setVisibility(View.GONE);
            }
            fragment.progressBar.setProgress(newProgress);
        }
        // This check does not depend on the bar. onSetupViews runs at 100, and
        // FragmentWebViewClient.onPageFinished also calls it, so it may run twice for one page.
        if (newProgress == 100) {
            fragment.onSetupViews();
        }
    }
}
