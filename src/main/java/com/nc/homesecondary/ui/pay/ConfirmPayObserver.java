/*
 * Completes one order-confirm request for OrderConfirmFragment, whose submitSubscription is
 * non-null while the request runs. A response without data shows a failure toast and leaves the
 * user on the confirm page. A response with data goes to the host's PayCallback, which switches to
 * the pay fragment.
 */
package com.nc.homesecondary.ui.pay;

import com.common.BeanObserver;
import com.common.utils.ToastManager;
import com.core.bean.ConfirmPayBean;

import io.reactivex.disposables.Disposable;

/**
 * Submits the confirmed order. On success the host moves on to the pay fragment; either way the
 * controls are enabled again and the next submit is allowed.
 */
class ConfirmPayObserver extends BeanObserver<ConfirmPayBean> {

    final OrderConfirmFragment fragment;

    ConfirmPayObserver(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Marks a submit as pending, so repeated clicks are ignored.
        fragment.submitSubscription = d;
    }

    @Override
    public void onSuccess(ConfirmPayBean confirmPayBean) {
        if (confirmPayBean.data == null) {
            ToastManager.show("订单提交失败");
        } else if (fragment.callback != null) {
            fragment.callback.onOrderConfirmed(confirmPayBean.data);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.submitSubscription = null;
        fragment.setLoading(false);
    }
}
