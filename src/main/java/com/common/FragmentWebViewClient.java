/*
 * Decides where each navigation inside the fragment's WebView goes. App-scheme links become
 * external VIEW intents, and pages on wx.tenpay.com are reloaded with a Referer naming the
 * configured H5 host. On newer releases every navigation is passed to fragment.loadUrlOrRoute. The
 * client shares the fragment's autoReload and hasError flags and triggers onSetupViews when a page
 * finishes.
 */
package com.common;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.app.AppInfo;
import com.common.utils.ToastManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class FragmentWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        fragment.onSetupViews();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // 证书校验失败时不继续加载
        sslErrorHandler.cancel();
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A return of true means this method handled or blocked the URL; false lets WebView load
        // it. If startActivity throws, for example because no app handles the scheme, the weixin
        // case shows a toast while the alipay case stays silent.
        if (url.startsWith("weixin://")) {
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                ToastManager.show("该手机没有安装微信");
            }
            return true;
        } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {

            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            //wx.tenpay.com 页面带 Referer 加载,新版本在shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)里面处理
            if (url.contains("wx.tenpay.com")) {
                // Except on releases 4.4.3 and 4.4.4, the tenpay page is loaded again through
                // loadUrl with a Referer header. The method then returns true because that load
                // has already started.
                String version = Build.VERSION.RELEASE;
                if (!("4.4.3".equals(version) || "4.4.4".equals(version))) {
                    Map<String, String> map = new HashMap<>(1);
                    map.put("Referer", h5Host(view));
                    view.loadUrl(url, map);
                    return true;
                } else {
                    // 4.4.3/4.4.4 上只通过脚本跳转一次
                    if (fragment.autoReload) {
                        // The order matters. The first pass loads a small page at the H5 host
                        // whose script redirects to the URL, so the redirect starts from that
                        // origin. Clearing the flag makes the redirect's own pass return false, so
                        // WebView loads it. JSONObject.quote turns the URL into a valid script
                        // string literal.
                        String htmlReferer = "<script>window.location.href=" + JSONObject.quote(url) + ";</script>";
                        view.loadDataWithBaseURL(h5Host(view), htmlReferer, "text/html", "utf-8", null);
                        fragment.autoReload = false;
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // WebView calls this overload from API 24, so this check always passes when the framework
        // invokes it; the string overload serves earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Map<String, String> map = new HashMap<>();
            String scheme = request.getUrl().getAuthority();
            // The authority is null or empty for links like about:blank, and those navigations are
            // dropped.
            if (TextUtils.isEmpty(scheme)) {
                return true;
            }
            if (scheme.contains("wx.tenpay.com")) {
                map.put("Referer", h5Host(webView));
            } else {
                // The first non-tenpay navigation sets fragment.hasError to true; every branch
                // adds the same Referer value.
                if (!fragment.hasError) {
                    map.put("Referer", h5Host(webView));
                    fragment.hasError = true;
                } else {
                    map.put("Referer", h5Host(webView));
                }
            }
            fragment.loadUrlOrRoute(request.getUrl().toString(), map);
        }
        return true;
    }

    /**
     * The H5 host (setting h5_base_url), the domain registered for WeChat H5 pay.
     */
    private static String h5Host(WebView view) {
        return AppInfo.getSetting(view.getContext(), R.string.h5_base_url, "h5_base_url");
    }
}
