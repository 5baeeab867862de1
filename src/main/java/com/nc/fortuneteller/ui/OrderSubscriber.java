/*
 * Observer for one create-order request that reports creation, server errors and completion to the
 * view, and holds the presenter's orderDisposable while it runs.
 */
package com.nc.fortuneteller.ui;

import com.common.BeanObserver;
import com.core.bean.CreateOrderBean;

import io.reactivex.disposables.Disposable;

class OrderSubscriber extends BeanObserver<CreateOrderBean> {

    final FortunetellerDetailsPresenter owner;

    OrderSubscriber(FortunetellerDetailsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CreateOrderBean bean) {
        super.onSuccess(bean);
        // Notify view that order was successfully created.
        FortunetellerDetailsView view = owner.view;
        if (view != null) view.onOrderCreated(bean);
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.orderDisposable = d;
    }

    @Override
    public void onServerError(Exception e) {
        // Only server errors call onOrderFailed; other failure paths are left to the base class.
        super.onServerError(e);
        FortunetellerDetailsView view = owner.view;
        if (view != null) view.onOrderFailed();
    }

    @Override
    public void onFinish() {
        // This is cleared before the view is notified, so a submitOrder call made from
        // onOrderFinished is not blocked.
        owner.orderDisposable = null;
        FortunetellerDetailsView view = owner.view;
        if (view != null) view.onOrderFinished();
    }
}
