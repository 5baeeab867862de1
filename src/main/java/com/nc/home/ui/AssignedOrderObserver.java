/*
 * Receives one assigned-order result for the presenter and shows it through the presenter's
 * callback as a grabbed order, passing along the order id and extra. The subscription is held in
 * unreadDisposable while the request runs, and onFinish clears it and hides the loading state.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.MasterAssignedOrderBean;

import io.reactivex.disposables.Disposable;

class AssignedOrderObserver extends BeanObserver<MasterAssignedOrderBean> {
    final FortunetellerHomePresenter fragment;

    final String orderId;
    final Object extra;

    AssignedOrderObserver(FortunetellerHomePresenter fragment, String orderId, Object extra) {
        this.fragment = fragment;
        this.orderId = orderId;
        this.extra = extra;
    }

    @Override
    public void onSuccess(MasterAssignedOrderBean info) {
        super.onSuccess(info);

        if (fragment.callback != null)
            fragment.callback.showGrabbedOrder(info, orderId, extra);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the presenter rather than here so the presenter can see or dispose the pending
        // request; onFinish sets it back to null.
        fragment.unreadDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();

        fragment.unreadDisposable = null;
        if (fragment.callback != null)
            fragment.callback.hideLoading();
    }
}
