/*
 * Receives pending and finished order lists as a two-element array, stores both on the presenter
 * and passes them to its callback. The subscription is kept in ordersLoadDisposable.
 */
package com.nc.home.ui;

import com.common.ErrorHandlingObserver;
import com.core.bean.MasterOrderListBean;

import io.reactivex.disposables.Disposable;

class OrderListObserver extends ErrorHandlingObserver<Object[]> {
    final FortunetellerHomePresenter expertFragment;

    OrderListObserver(FortunetellerHomePresenter expertFragment) {
        this.expertFragment = expertFragment;
    }

    @Override
    public void onNext(Object[] value) {
        // Element 0 supplies the pending orders and element 1 the finished orders.
        expertFragment.pendingOrders = ((MasterOrderListBean) value[0]).data;
        expertFragment.finishedOrders = ((MasterOrderListBean) value[1]).data;

        if (expertFragment.callback != null)
            expertFragment.callback.showOrderList(expertFragment.pendingOrders, expertFragment.finishedOrders);

        // onFinish is called directly after a result, so onOrderLoaded follows the list display,
        // with the base behaviour running first through super.
        onFinish();
    }

    @Override
    public void onSubscribe(Disposable d) {
        expertFragment.ordersLoadDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();

        if (expertFragment.callback != null)
            expertFragment.callback.onOrderLoaded();
    }
}
