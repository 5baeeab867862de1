/*
 * Completes a submission from QuickAnswerPresenter.submit. On success the server's data string
 * becomes the message time: applyEvaluation writes time and content into the order and returns a
 * self-side item, which is appended to the presenter's list without a full rebuild.
 * submitDisposable blocks another submit until onFinish clears it and tells the view.
 */
package com.nc.homesecondary.ui.quicktest.answer;

import com.common.BeanObserver;
import com.core.bean.MasterAnswerBean;
import com.nc.homesecondary.adapter.QuickAnswerAdapter.AnswerItem;

import io.reactivex.disposables.Disposable;

class SubmitAnswerSubscriber extends BeanObserver<MasterAnswerBean> {
    final String content;
    final QuickAnswerPresenter presenter;

    SubmitAnswerSubscriber(QuickAnswerPresenter presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void onSuccess(MasterAnswerBean result) {
        super.onSuccess(result);
        AnswerItem item = presenter.strategy.applyEvaluation(result.data, content, presenter.orderInfo);
        // Appending keeps the list in the same order buildItems would produce, since evaluations
        // are the last stage it adds.
        presenter.items.add(item);
        if (presenter.view != null) {
            presenter.view.onAnswerSubmitted();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.submitDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        presenter.submitDisposable = null;
        if (presenter.view != null) {
            presenter.view.onSubmitFinished();
        }
    }
}
