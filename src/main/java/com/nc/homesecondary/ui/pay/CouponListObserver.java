/*
 * Ends the coupon request for UsableCouponsFragment: the list is loaded into the adapter, and the
 * coupon whose id the fragment holds in selectedId is marked. Errors show the reload state.
 * onFinish ends loading and clears the subscription, which is set in onSubscribe, so it is
 * non-null only while the request runs.
 */
package com.nc.homesecondary.ui.pay;

import com.common.ErrorHandlingObserver;
import com.core.bean.CouponListBean;
import com.nc.homesecondary.adapter.UsableCouponsAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Shows the usable coupons and marks the one the caller had chosen.
 */
class CouponListObserver extends ErrorHandlingObserver<List<CouponListBean.DataBean>> {

    final UsableCouponsFragment fragment;

    CouponListObserver(UsableCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.subscription = d;
    }

    @Override
    public void onNext(List<CouponListBean.DataBean> dataBeans) {
        // Loads first, then marks selectedId, so the coupon to mark is already in the adapter's
        // list.
        fragment.loadData(dataBeans);
        ((UsableCouponsAdapter) fragment.getAdapter()).selectCoupon(fragment.selectedId);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        fragment.reload(null);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
        fragment.subscription = null;
    }
}
