/*
 * Observer for the order info request. It passes the returned data to the fragment, then starts a
 * coupon load for the fragment's pay amount. orderInfoSubscription stays set while the request
 * runs.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.QTOrderInfoBean;

import io.reactivex.disposables.Disposable;

class OrderInfoSubscriber extends BeanObserver<QTOrderInfoBean> {

    final QuickTestOrderFragment fragment;

    OrderInfoSubscriber(QuickTestOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QTOrderInfoBean bean) {
        super.onSuccess(bean);
        fragment.handleQTOrderInfo(bean.data);
        // start loading coupons unless a request is already running
        if (fragment.couponListSubscription == null) {
            fragment.loadOrderAndCoupons(fragment.payMoney);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.orderInfoSubscription = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Cleared on finish, so a null field means no order info request is tracked.
        fragment.orderInfoSubscription = null;
        fragment.setLoading(false);
    }
}
