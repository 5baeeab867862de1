/*
 * Completes a praise request from QuickAnswerPresenter.praise: on success the rating is recorded
 * on the order through the strategy and the view refreshes. praiseDisposable makes praise refuse a
 * second request while set; onFinish clears it and dismisses the progress dialog.
 */
package com.nc.homesecondary.ui.quicktest.answer;

import com.common.BeanObserver;
import com.core.bean.PraiseBean;

import io.reactivex.disposables.Disposable;

class PraiseSubscriber extends BeanObserver<PraiseBean> {
    final int rating;
    final QuickAnswerPresenter presenter;

    PraiseSubscriber(QuickAnswerPresenter presenter, int rating) {
        this.presenter = presenter;
        this.rating = rating;
    }

    @Override
    public void onSuccess(PraiseBean result) {
        super.onSuccess(result);
        presenter.strategy.setGoodEvaluation(rating, presenter.orderInfo);
        if (presenter.view != null) {
            presenter.view.refreshAnswers();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.praiseDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        presenter.praiseDisposable = null;
        if (presenter.view != null) {
            presenter.view.dismissProgressDialog();
        }
    }
}
