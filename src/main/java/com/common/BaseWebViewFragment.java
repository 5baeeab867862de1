/*
 * Sets up the WebView in onViewCreated: JavaScript and DOM storage on, this fragment's web and
 * chrome clients, and an optional delegate exposed under JS_INTERFACE_NAME. It then loads the url
 * argument after merging the extras' params into it. loadUrlOrRoute is the single loading path:
 * http(s) stays in the WebView, and any other scheme is sent to another app through an intent. The
 * WebView is destroyed with the view, while the delegate and the progress dialog follow the
 * fragment itself.
 */
package com.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.common.app.UserInfoRegister;
import com.common.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment showing one WebView. The page url and its extras come from the arguments under the H5
 * route keys (key_h5_url, key_h5_extra_data with its key_h5_extra_data_params map), so the extras
 * of the H5 route can be passed on as they are; the params are added to the url's query when it is
 * first loaded, and that url is kept as the url argument, so pages rebuilt from it keep them. A subclass gives the layout and finds the WebView in it; the first ProgressBar of
 * the layout shows the load progress. A subclass may supply a WebFragmentDelegate (createDelegate)
 * that is added to the page as a JavaScript object and follows the fragment's lifecycle.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    /**
     * Name under which the page reaches the delegate's JavaScript methods.
     */
    public static final String JS_INTERFACE_NAME = "android";

    /**
     * Found by findProgressBar, not by id; null when the layout has none, and cleared in
     * onDestroyView.
     */
    ProgressBar progressBar;

    /**
     * Whether the one-shot script redirect for WeChat pay on Android 4.4.3/4.4.4 is still to come.
     */
    boolean autoReload = true;

    boolean hasError;

    /**
     * Null before onViewCreated, after onDestroyView, or when findWebView returns null; every user
     * checks for that.
     */
    private WebView webView;
    /**
     * Built lazily by getDialog and dismissed in onDestroy if still showing.
     */
    private Dialog dialog;
    /**
     * Made once per fragment in onCreate, so it outlives view recreation, while the WebView it is
     * attached to does not.
     */
    private WebFragmentDelegate delegate;

    /**
     * Arguments that open the given url.
     */
    public static Bundle openIntentUri(String url) {
        // Only the url is set; callers that need extras use setUrlAndExtras on the fragment.
        Bundle args = new Bundle();
        args.putString(RouteConstants.H5_URL_KEY, url);
        return args;
    }

    public abstract int getLayoutResId();

    public abstract WebView findWebView(View view);

    /**
     * The object added to the page as JavaScript interface; none by default.
     */
    protected WebFragmentDelegate createDelegate() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so its onCreate runs before the object is attached to a
        // page.
        delegate = createDelegate();
        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar is looked up even when there is no WebView, so a layout without one can
        // still show a bar.
        webView = findWebView(view);
        progressBar = findProgressBar(view);
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // Pages are expected to run scripts and use localStorage; the bridge object added below is
        // reachable only with JavaScript enabled.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentChromeClient(this));
        if (delegate != null) {
            // Added before the first load, so the page's scripts can reach the object from the
            // start.
            webView.addJavascriptInterface(delegate, JS_INTERFACE_NAME);
        }
        String url = getUrlArgument();
        if (!TextUtils.isEmpty(url)) {
            // The rewritten url is written back into the arguments. Because appendParams skips
            // keys already in the query, a second pass after recreation leaves the url unchanged;
            // for example, a url ending ?t=abc stays as it is when t is a param.
            setUrlArgument(appendParams(url));
            // Loaded with no extra headers.
            loadUrlOrRoute(getUrlArgument(), new HashMap<String, String>());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed before the delegate, so the delegate's onResume finds a running
        // page.
        if (webView != null) {
            webView.onResume();
        }
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before super.onPause, mirroring onResume.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Detached from its parent before destroy, so the view tree never holds a destroyed
            // WebView.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        progressBar = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Dismissed here, not in onDestroyView, because the dialog is owned by the fragment and
        // can outlive its view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public WebView getActiveWebView() {
        return webView;
    }

    /**
     * The token the page was opened with (authToken of the extras' params), else the logged-in
     * user's.
     */
    public String getAuthToken() {
        Map<String, String> params = getParams();
        // Extras' params come first. If they are missing or their authToken is empty, the stored
        // login token is used; with no context, whatever the params gave (possibly null or empty)
        // is returned.
        String authToken = params == null ? null : params.get(RouteConstants.AUTH_TOKEN_KEY);
        if (TextUtils.isEmpty(authToken) && getContext() != null) {
            authToken = new UserInfoRegister(getContext()).getAuthToken();
        }
        return authToken;
    }

    /**
     * Progress dialog for requests the page starts; made once.
     */
    public Dialog getDialog() {
        // One ProgressDialog per fragment; it cannot be cancelled by touching outside, only in
        // code or with back.
        if (dialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
            dialog = progressDialog;
        }
        return dialog;
    }

    public String getUrlArgument() {
        Bundle args = getArguments();
        // Null when there are no arguments or no url was set.
        return args == null ? null : args.getString(RouteConstants.H5_URL_KEY);
    }

    public void setUrlArgument(String url) {
        // Creates the arguments bundle first if the fragment has none.
        ensureArguments().putString(RouteConstants.H5_URL_KEY, url);
    }

    public void setUrlAndExtras(String url, Bundle extraData) {
        Bundle args = ensureArguments();
        args.putString(RouteConstants.H5_URL_KEY, url);
        // A null extraData removes any earlier extras, so getParams then returns null.
        args.putBundle(RouteConstants.H5_EXTRA_DATA_KEY, extraData);
    }

    /**
     * Called when a page has loaded (from the client at page end and at 100% progress, so possibly
     * twice).
     */
    protected void onSetupViews() {

    }

    /**
     * Loads http(s) urls with the given headers; any other scheme (weixin://, alipays://, ...) is
     * handed to the app that opens it.
     */
    void loadUrlOrRoute(String url, Map<String, String> headers) {
        // A null or empty url does nothing at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The prefix test also covers https; a WebView that is gone drops the load without error.
        if (url.startsWith("http")) {
            if (webView != null) {
                webView.loadUrl(url, headers);
            }
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                if (url.startsWith("weixin://")) {
                    ToastManager.show("该手机没有安装微信");
                }
            }
        }
    }

    private Bundle ensureArguments() {
        Bundle args = getArguments();
        // setArguments is given the new bundle, so later getArguments calls return this same one.
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> getParams() {
        Bundle args = getArguments();
        // The params map is read from the extras as a Serializable; when either bundle is missing
        // the result is null, which callers treat as no params.
        Bundle extraData = args == null ? null : args.getBundle(RouteConstants.H5_EXTRA_DATA_KEY);
        return extraData == null ? null
                : (Map<String, String>) extraData.getSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY);
    }

    /**
     * The url with each param of the extras that its query does not have yet.
     */
    private String appendParams(String url) {
        Map<String, String> params = getParams();
        // No params means the url is returned as given, without going through Uri parsing.
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    private static ProgressBar findProgressBar(View view) {
        // Depth-first search in child order, so the first bar in layout order wins, including the
        // root itself.
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = findProgressBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
