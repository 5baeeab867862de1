/*
 * Exposes exit() to page JavaScript. Such calls arrive on a WebView background thread, so it posts
 * FinishActivityTask to the UI thread to finish the hosting activity.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import android.webkit.JavascriptInterface;

import com.common.BaseWebViewFragment;
import com.common.WebFragmentDelegate;

public class ExitBridge extends WebFragmentDelegate {

    public ExitBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    @JavascriptInterface
    public void exit() {
        getFragment().getActivity().runOnUiThread(new FinishActivityTask(this));
    }
}
