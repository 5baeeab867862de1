/*
 * Builds its whole view in code, with no layout: a WebView filling a FrameLayout and a horizontal
 * ProgressBar two dp high laid over its top edge. The url from newArguments is loaded once the
 * view exists, and WebProgressClient drives the bar. The WebView is destroyed together with the
 * view.
 */
package com.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Plain page of text from the web (agreement, declaration): a WebView under a thin progress bar
 * that WebProgressClient hides once the page has loaded. The url comes from newArguments.
 */
public class CommonDeclareFragment extends BaseFragment {

    /**
     * Private key, so arguments must come from newArguments.
     */
    private static final String ARG_URL = "extra_declare_url";

    ProgressBar progressBar;
    WebView webView;

    public static Bundle newArguments(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A FrameLayout stacks its children, so the bar added second is drawn over the WebView.
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A horizontal style gives a determinate bar, so setMax(100) lines up with WebView
        // progress, which runs from 0 to 100.
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Two dp converted to pixels and truncated: at density 3 this is 6 px, at 1.5 it is 3 px.
        final int height = (int) (2 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a WebViewClient set, followed links load in this WebView instead of going to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebProgressClient(this));
        // With no arguments or an empty url, the page stays blank and nothing is loaded.
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed with the view and the fields cleared, so a recreated view
        // builds fresh ones.
        webView.destroy();
        webView = null;
        progressBar = null;
        super.onDestroyView();
    }
}
