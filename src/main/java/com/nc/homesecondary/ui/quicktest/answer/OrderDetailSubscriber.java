/*
 * Receives a two-element result, the order at index 0 and master details at index 1, stores both
 * on QuickAnswerPresenter, rebuilds the message list and, if a view is attached, pushes it with
 * the strategy's rating and evaluation flags. Its disposable in loadDisposable is what isLoading
 * checks, so clearing it in onFinish lets load() start again.
 */
package com.nc.homesecondary.ui.quicktest.answer;

import com.common.ErrorHandlingObserver;
import com.core.bean.MasterDetailsBean;
import com.core.bean.QuickOrderInfo;

import io.reactivex.disposables.Disposable;

class OrderDetailSubscriber extends ErrorHandlingObserver<Object[]> {
    final QuickAnswerPresenter presenter;

    OrderDetailSubscriber(QuickAnswerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object[] objects) {
        presenter.orderInfo = ((QuickOrderInfo) objects[0]).data;
        presenter.masterData = ((MasterDetailsBean) objects[1]).data;
        // orderInfo must be assigned before this call because rebuildItems builds from the
        // presenter's orderInfo field.
        presenter.rebuildItems(presenter.orderInfo);
        if (presenter.view != null) {
            presenter.view.showAnswers(presenter.orderInfo, presenter.items, presenter.masterData, presenter.strategy.canRateGood(presenter.orderInfo), presenter.strategy.canEvaluate(presenter.orderInfo));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.loadDisposable = d;
    }

    @Override
    public void onFinish() {
        // Cleared before the view is told the refresh finished, so a load started from that
        // callback is not refused by isLoading.
        presenter.loadDisposable = null;
        if (presenter.view != null) {
            presenter.view.onRefreshComplete();
        }
        super.onFinish();
    }
}
