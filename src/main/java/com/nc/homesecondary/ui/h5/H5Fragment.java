/*
 * Supplies BaseWebViewFragment with its layout, the WebView inside that layout, and the delegate
 * that handles the page's calls into the app.
 */
package com.nc.homesecondary.ui.h5;

import android.view.View;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.common.WebFragmentDelegate;
import com.nc.homesecondary.R;
import com.nc.homesecondary.ui.h5.jsbridge.H5ActionBridge;

/**
 * The H5 page; the page reaches the app through H5ActionBridge, added as the JavaScript object
 * BaseWebViewFragment.JS_INTERFACE_NAME.
 */
public class H5Fragment extends BaseWebViewFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.frag_h5;
    }

    @Override
    public WebView findWebView(View view) {
        return (WebView) view.findViewById(R.id.h5_webview);
    }

    @Override
    protected WebFragmentDelegate createDelegate() {
        // Each call returns a new H5ActionBridge bound to this fragment.
        return new H5ActionBridge(this);
    }
}
