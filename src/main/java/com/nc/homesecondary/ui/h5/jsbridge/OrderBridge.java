/*
 * Runs the page-triggered order payment. createOrderAndPay is reached on the UI thread through
 * CreateOrderTask. It saves the order id and amount, shows the fragment's dialog, and starts an Rx
 * chain that lists pay ways, keeps the 'wxpay' entries, creates the pay order and hands the
 * PayBean to CreateOrderSubscriber. The id and amount outlive recreation through the saved-state
 * Bundle, because onActivityResult needs them later.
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

import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderBridge extends WebFragmentDelegate {

    private static final String ORDER_ID_KEY = "order_id";
    private static final String ORDER_MONEY_KEY = "order_money";

    /**
     * Set by createOrderAndPay and read again when results arrive, which may be after the fragment
     * was recreated.
     */
    String orderId;
    String orderMoney;
    /**
     * CreateOrderSubscriber sets this on subscribe and clears it on finish, so it is non-null
     * while a pay request is running.
     */
    Disposable subscription;

    public OrderBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    @JavascriptInterface
    public void actionCreateOrder(String orderId, String productId, String orderMoney) {
        getFragment().getActivity().runOnUiThread(new CreateOrderTask(this, orderId, productId, orderMoney));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(ORDER_ID_KEY, orderId);
        outState.putString(ORDER_MONEY_KEY, orderMoney);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString(ORDER_ID_KEY);
            orderMoney = savedInstanceState.getString(ORDER_MONEY_KEY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Case 1 opens the result page after a successful payment; the page is reloaded once,
        // when that result page returns OK (case 33).
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // orderMoney holds the amount from createOrderAndPay here, or the amount
                    // restored in onCreate after recreation.
                    RouteNavigator.openLotsPayResult(getFragment().getActivity(), orderMoney, 33);
                } else {
                    return;   // 没有支付成功，没必要跳转 result，直接退出
                }
                break;
            case 33:
                if (resultCode == Activity.RESULT_OK) {
                    // Reloads the current URL argument with lotid added, for example page?x=1
                    // becomes page?x=1&lotid=ID, and stores that URL as the new argument so later
                    // reloads keep it.
                    final WebView activeWebView = getFragment() == null ? null : getFragment().getActiveWebView();
                    if (activeWebView != null) {
                        Uri.Builder builder = Uri.parse(getFragment().getUrlArgument()).buildUpon();
                        builder.appendQueryParameter("lotid", orderId);
                        final String url = builder.build().toString();
                        getFragment().setUrlArgument(url);
                        activeWebView.loadUrl(url);
                    }
                }
                break;
        }
    }

    void createOrderAndPay(String orderId, String productId, String orderMoney) {
        this.orderId = orderId;
        this.orderMoney = orderMoney;

        // create order & start pay
        String authToken = getFragment().getAuthToken();

        // The dialog is shown before subscribing; CreateOrderSubscriber.onFinish dismisses it.
        getFragment().getDialog().show();

        // subscribeOn runs the requests and mapping steps on an io thread, and observeOn delivers
        // the PayBean to the subscriber on the main thread.
        ChatApiClient.getInstance().getPayWayList(AppInfo.getChannel())
                .flatMap(new PayWayItemsFunction(this))
                .filter(new WxPayFilter(this))
                .toList().toObservable()
                .flatMap(new CreateWxPayOrderFunction(this, authToken, orderId, productId, orderMoney))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateOrderSubscriber(this));
    }
}
