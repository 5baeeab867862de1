/*
 * Runs the page-triggered payment that unlocks a trait. actionCreateOrderTrait logs an analytics
 * event, keeps unlockUrl and posts CreateTraitOrderTask. createTraitOrder then saves the tarot id
 * and amount, shows the dialog and runs the same kind of pay way chain as OrderBridge with
 * trait-specific steps, ending in CreateTraitOrderSubscriber. The three values outlive recreation
 * through the saved-state Bundle, because the final result step builds the unlock URL from them.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.common.RouteNavigator;
import com.common.WebFragmentDelegate;
import com.common.app.AppInfo;
import com.umeng.analytics.MobclickAgent;

import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TraitOrderBridge extends WebFragmentDelegate {

    private static final String TAROT_MONEY_KEY = "tarot_money";
    private static final String TAROT_UNLOCK_URL_KEY = "tarot_unlock_url";
    private static final String TAROT_ID_KEY = "tarot_id";

    /**
     * CreateTraitOrderSubscriber sets this on subscribe and clears it on finish.
     */
    Disposable subscription;
    String tarotId;
    String tarotMoney;
    /**
     * Set on the JavaScript thread in actionCreateOrderTrait, while tarotId and tarotMoney are set
     * by the UI-thread task.
     */
    private String unlockUrl;

    public TraitOrderBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Trait
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 付费解锁特质
     */
    @JavascriptInterface
    public void actionCreateOrderTrait(String unlockUrl, String tarotId, String tarotMoney) {
        MobclickAgent.onEvent(getFragment().getContext(), "traits_unlock_pay");

        this.unlockUrl = unlockUrl;
        getFragment().getActivity().runOnUiThread(new CreateTraitOrderTask(this, tarotId, tarotMoney));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TAROT_ID_KEY, tarotId);
        outState.putString(TAROT_MONEY_KEY, tarotMoney);
        outState.putString(TAROT_UNLOCK_URL_KEY, unlockUrl);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            tarotId = savedInstanceState.getString(TAROT_ID_KEY);
            tarotMoney = savedInstanceState.getString(TAROT_MONEY_KEY);
            unlockUrl = savedInstanceState.getString(TAROT_UNLOCK_URL_KEY);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Case 2 opens the result page after a successful payment; the unlock page is loaded once,
        // when that result page returns OK (case 34).
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // tarotMoney here is the amount createTraitOrder stored, or the one restored
                    // in onCreate after recreation.
                    RouteNavigator.openLotsPayResult(getFragment().getActivity(), tarotMoney, 34);
                } else {
                    return;
                }
                break;
            case 34:
                if (resultCode == Activity.RESULT_OK) {
                    final WebView activeWebView = getFragment() == null ? null : getFragment().getActiveWebView();
                    if (activeWebView != null) {
                        // Builds on unlockUrl, not on the current page: unlock?x=1 with id 7
                        // becomes unlock?x=1&authToken=T&id=7 on a same-origin page, or
                        // unlock?x=1&id=7 otherwise, and the result also becomes the fragment's
                        // URL argument.
                        Uri.Builder builder = Uri.parse(unlockUrl).buildUpon();
                        if (isSameOrigin(unlockUrl, getFragment().getUrlArgument())) {
                            builder.appendQueryParameter("authToken", getFragment().getAuthToken());
                        }
                        builder.appendQueryParameter("id", tarotId);
                        final String url = builder.build().toString();
                        getFragment().setUrlArgument(url);
                        activeWebView.loadUrl(url);
                    }
                }
                break;
        }
    }

    /**
     * Scheme and host are compared ignoring case and ports compared exactly, with -1 for an absent
     * port, so a URL without a port and one with :443 differ; a null input gives false.
     */
    private static boolean isSameOrigin(String url, String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(page.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(page.getHost())
                && target.getPort() == page.getPort();
    }

    final void createTraitOrder(String tarotId, String tarotMoney) {
        this.tarotId = tarotId;
        this.tarotMoney = tarotMoney;

        String authToken = getFragment().getAuthToken();

        // Shown before the request starts and dismissed by CreateTraitOrderSubscriber.onFinish.
        getFragment().getDialog().show();

        // The steps are the pay way list, one emission per entry, keep 'wxpay', collect into a
        // list, then create the trait order from its first entry. Requests run on an io thread and
        // the result arrives on the main thread.
        ChatApiClient.getInstance().getPayWayList(AppInfo.getChannel())
                .flatMap(new TraitPayWayItemsFunction(this))
                .filter(new TraitWxPayFilter(this))
                .toList().toObservable()
                .flatMap(new CreateTraitWxPayOrderFunction(this, authToken, tarotId, tarotMoney))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateTraitOrderSubscriber(this));
    }
}
