/*
 * Observer that hands each coupon entry to the fragment, together with the order id given at
 * construction. While the request runs it keeps the fragment's couponListSubscription set, so the
 * fragment can tell that coupons are loading.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.ErrorHandlingObserver;
import com.core.bean.CouponListBean;

import io.reactivex.disposables.Disposable;

class CouponSubscriber extends ErrorHandlingObserver<CouponListBean.DataBean> {
    final QuickTestOrderFragment fragment;
    final String orderId;

    CouponSubscriber(QuickTestOrderFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onNext(CouponListBean.DataBean bean) {
        // Runs once per emitted entry, so a list of three coupons makes three calls.
        fragment.saveOrderAndCoupon(orderId, bean);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        fragment.couponListSubscription = disposable;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clearing this lets OrderInfoSubscriber start another coupon load later.
        fragment.couponListSubscription = null;
        fragment.setLoading(false);
    }
}
