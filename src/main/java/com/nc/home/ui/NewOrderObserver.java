/*
 * Observer for the new-order request. It keeps the subscription on the presenter's homeDisposable
 * while the request runs, clears it when finished, and shows the order only when the response
 * carries data.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.NewOrderBean;

import io.reactivex.disposables.Disposable;

class NewOrderObserver extends BeanObserver<NewOrderBean> {

    final FortunetellerHomePresenter fragment;

    NewOrderObserver(FortunetellerHomePresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NewOrderBean data) {
        super.onSuccess(data);
        // A response with null data is ignored.
        if (data.data != null)
            fragment.newOrderView.showNewOrder(data);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.homeDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.homeDisposable = null;
    }
}
