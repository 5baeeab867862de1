/*
 * Handles page requests that leave the web content: each @JavascriptInterface method posts a small
 * task to the UI thread that opens the contact, profile, fortuneteller or login screens, and
 * register does nothing. It also consumes the login screen's result. On code 48 with RESULT_OK it
 * broadcasts the login, stores the new credentials, writes the auth token into the fragment's URL
 * and H5 extras, and reloads the active WebView.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.common.WebFragmentDelegate;
import com.common.app.UserInfoRegister;
import com.common.broadcast.AppBroadcasts;
import com.common.data.LoginResult;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class NavigationBridge extends WebFragmentDelegate {

    public NavigationBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 48 is the code that OpenLoginTask passes when it opens login; other codes and cancelled
        // logins are ignored here.
        if (requestCode == 48 && resultCode == Activity.RESULT_OK) {

            // The broadcast goes out before the WebView check, so it is sent even when no WebView
            // is active.
            AppBroadcasts.sendLogin(getFragment().getContext(), data);

            final WebView activeWebView = getFragment() == null ? null : getFragment().getActiveWebView();
            if (activeWebView != null) {
                Uri.Builder urlBuilder = Uri.parse(getFragment().getUrlArgument()).buildUpon();

                LoginResult loginResult = data.getParcelableExtra("extra_result_login_login_data");
                saveLoginResult(loginResult);

                // Appends rather than replaces: a URL argument page?x=1 becomes
                // page?x=1&authToken=T, and a URL that already has authToken ends up with two.
                urlBuilder.appendQueryParameter("authToken", loginResult.registerInfo.data.auth_token);
                final String url = urlBuilder.build().toString();
                openUrlWithParams(url, loginResult.registerInfo.data.auth_token);
                activeWebView.loadUrl(url);
            }
        }
    }

    @JavascriptInterface
    public void actionContactUs() {
        getFragment().getActivity().runOnUiThread(new OpenContactUsTask(this));
    }

    @JavascriptInterface
    public void actionNavigateEditPersonalData() {
        getFragment().getActivity().runOnUiThread(new OpenEditPersonalDataTask(this));
    }

    @JavascriptInterface
    public void actionNavigateFortuneteller(String fortunetellerId) {
        getFragment().getActivity().runOnUiThread(new OpenFortunetellerTask(this, fortunetellerId));
    }

    @JavascriptInterface
    public void actionNavigateFortunetellerList() {
        getFragment().getActivity().runOnUiThread(new OpenFortunetellerListTask(this));
    }

    @JavascriptInterface
    public void actionNavigateLogin() {
        getFragment().getActivity().runOnUiThread(new OpenLoginTask(this));
    }

    @JavascriptInterface
    public void actionNavigateRegister() {
        // no-op
    }

    private void saveLoginResult(LoginResult result) {
        UserInfoRegister register = new UserInfoRegister(getFragment().getContext());
        // Clears the stored user info before saving the user id, token and auth token taken from
        // the login result.
        register.removeUserInfo();
        register.saveCredentials(result.userId, result.token, result.registerInfo.data.auth_token);
    }

    /**
     * 登录成功之后，把authToken保存到H5附加参数中，并更新fragment的url与附加数据。
     */
    private void openUrlWithParams(String url, String authToken) {
        Bundle extraData = getFragment().getActivity().getIntent().getBundleExtra("key_h5_extra_data");
        // If the activity's intent has no extras Bundle, neither the params map nor the fragment's
        // URL and extras are updated.
        if (extraData != null) {
            // noinspection unchecked
            Map<String, String> extraMap = (Map<String, String>) extraData.getSerializable("key_h5_extra_data_params");
            if (extraMap == null) {
                // A missing params map is created so the auth token can still be stored; an
                // existing authToken entry is overwritten.
                extraMap = new LinkedHashMap<>();
            }
            extraMap.put("authToken", authToken);
            extraData.putSerializable("key_h5_extra_data_params", (Serializable) extraMap);
            getFragment().setUrlAndExtras(url, extraData);
        }
    }
}
