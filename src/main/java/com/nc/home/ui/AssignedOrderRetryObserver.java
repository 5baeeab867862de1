/*
 * Follows the same flow as the grabbed-order observer but uses pollDisposable. The subscription is
 * kept there while the request is pending, and a success is shown through showAssignedOrder. The
 * finish step clears the handle and closes the progress dialog.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.MasterAssignedOrderBean;

import io.reactivex.disposables.Disposable;

class AssignedOrderRetryObserver extends BeanObserver<MasterAssignedOrderBean> {
    final FortunetellerHomePresenter fragment;

    final String orderId;
    final Object extra;

    AssignedOrderRetryObserver(FortunetellerHomePresenter fragment, String orderId, Object extra) {
        this.fragment = fragment;
        this.orderId = orderId;
        this.extra = extra;
    }

    @Override
    public void onSuccess(MasterAssignedOrderBean info) {
        super.onSuccess(info);

        if (fragment.callback != null)
            fragment.callback.showAssignedOrder(info, orderId, extra);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept on the presenter, not on this observer, so the presenter can cancel this request
        // through it; the existing onFinish comment covers its reset.
        fragment.pollDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // Handle cleared and dismissProgressDialog called on every finish, after any successful
        // showAssignedOrder.
        fragment.pollDisposable = null;
        if (fragment.callback != null)
            fragment.callback.dismissProgressDialog();
    }
}
