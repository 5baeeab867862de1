/*
 * Observer for the create-order request. On success it passes the created order to the fragment's
 * navigator. It keeps payOrderSubscription set while the request runs, and clears it and the
 * loading state when done.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.QTCreateOrderResultBean;

import io.reactivex.disposables.Disposable;

class CreateOrderSubscriber extends BeanObserver<QTCreateOrderResultBean> {
    final QuickTestOrderFragment fragment;

    CreateOrderSubscriber(QuickTestOrderFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onSuccess(QTCreateOrderResultBean createOrderResultBean) {
        super.onSuccess(createOrderResultBean);
        // Skips navigation when the navigator is null or the response carries no order data.
        if (fragment.navigator != null && createOrderResultBean.data != null) {
            fragment.navigator.onOrderCreated(createOrderResultBean.data);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.payOrderSubscription = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.setLoading(false);
        fragment.payOrderSubscription = null;
    }
}
