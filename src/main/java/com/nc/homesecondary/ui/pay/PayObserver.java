/*
 * Completes one pay request for OrderPayFragment. It carries the order and pay way chosen at click
 * time, so launchPayment gets the same pair the request was made for, even if the selection
 * changes meanwhile. paySubscription is held while the request runs and cleared in onFinish.
 */
package com.nc.homesecondary.ui.pay;

import com.common.BeanObserver;
import com.common.utils.ToastManager;
import com.core.bean.ConfirmPayBean;
import com.core.bean.PayBean;
import com.core.bean.PayWayListBean;

import io.reactivex.disposables.Disposable;

/**
 * Handles the pay request for one order and pay way, and opens the WeChat screen with the data
 * returned.
 */
class PayObserver extends BeanObserver<PayBean> {

    final OrderPayFragment fragment;
    final ConfirmPayBean.DataBean orderData;
    final PayWayListBean.DataBean wayData;

    PayObserver(OrderPayFragment fragment, ConfirmPayBean.DataBean orderData, PayWayListBean.DataBean wayData) {
        this.fragment = fragment;
        this.orderData = orderData;
        this.wayData = wayData;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Marks a payment as in progress, so further clicks are ignored.
        fragment.paySubscription = d;
    }

    @Override
    public void onSuccess(PayBean payBean) {
        // A success without data is still reported as a failed payment.
        if (payBean.data == null) {
            ToastManager.show("支付失败");
        } else {
            // launchPayment receives the server's pay data alongside the pair captured at
            // construction.
            fragment.launchPayment(orderData, wayData, payBean.data);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.paySubscription = null;
    }
}
