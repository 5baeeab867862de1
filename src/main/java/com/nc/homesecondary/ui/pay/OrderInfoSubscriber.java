/*
 * Receives the paired result on the main thread and unpacks it by position: the order at index 0
 * and the coupon, possibly null, at index 1. It passes the order's data and the coupon to the
 * fragment. Its disposable becomes the fragment's couponSubscription, and onFinish re-enables the
 * fragment's controls.
 */
package com.nc.homesecondary.ui.pay;

import com.common.ErrorHandlingObserver;
import com.core.bean.CouponListBean;
import com.core.bean.OrderInfoBean;

import io.reactivex.disposables.Disposable;

class OrderInfoSubscriber extends ErrorHandlingObserver<Object[]> {

    final OrderConfirmFragment fragment;

    OrderInfoSubscriber(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object[] objects) {
        OrderInfoBean orderInfoBean = (OrderInfoBean) objects[0];
        CouponListBean.DataBean couponBean = (CouponListBean.DataBean) objects[1];
        fragment.setOrderAndCoupon(orderInfoBean.data, couponBean);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.couponSubscription = d;
    }

    @Override
    public void onUnknownError(Throwable e) {
        super.onUnknownError(e);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.setLoading(false);
    }

}
