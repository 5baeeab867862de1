/*
 * Web view fragment that loads the url from a QuickCalculateBean entry passed in its arguments. It
 * gives its base class the layout and the web view inside it.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.core.bean.QuickCalculateBean;
import com.nc.homesecondary.R;

public class QuickTestWebFragment extends BaseWebViewFragment {

    private final static String ARG_URL2 = "extra_url";

    public static Bundle newArguments(QuickCalculateBean.DataBean url) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_URL2, url);
        return args;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.frag_quick_test;
    }

    @Override
    public WebView findWebView(View view) {
        return (WebView) view.findViewById(R.id.webview);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final QuickCalculateBean.DataBean result = getArguments().getParcelable(ARG_URL2);
        // Arguments must come from newArguments; without the entry, result is null and this line
        // throws a NullPointerException.
        getActiveWebView().loadUrl(result.url);
    }
}
