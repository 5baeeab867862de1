/*
 * Uses the host activity's life cycle to notice the return from the pay app. startActivity sets
 * handedOver once another app has been launched, and the next onResume finishes the activity with
 * RESULT_OK.
 */
package com.nc.homesecondary.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.nc.homesecondary.R;

/**
 * Loads the WeChat H5 pay page (the mweb url) in a WebView; the page hands the payment over to the
 * WeChat app (weixin://). When the user comes back from there the screen closes with RESULT_OK, and
 * the result page then asks the server whether the order is paid. Leaving with back before that
 * gives RESULT_CANCELED.
 */
public class H5PayFragment extends BaseWebViewFragment {

    /**
     * Whether the page has handed the payment over to another app.
     */
    boolean handedOver;

    @Override
    public int getLayoutResId() {
        return R.layout.frag_h5_pay;
    }

    @Override
    public WebView findWebView(View view) {
        return (WebView) view.findViewById(R.id.h5_pay_webview);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Set only when the start did not throw (no app for the scheme).
        handedOver = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume, when the page opens, sees handedOver false and does nothing. Only a
        // resume after the hand-over closes the screen.
        if (handedOver && getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
