/*
 * Passes one evaluation page result to the presenter's evaluation listener, and stores its
 * disposable so that releaseEvaluations can cancel it.
 */
package com.nc.fortuneteller.ui;

import com.common.BeanObserver;
import com.core.bean.MasterEvaluationListBean;

import io.reactivex.disposables.Disposable;

class EvaluationSubscriber extends BeanObserver<MasterEvaluationListBean> {

    final FortunetellerDetailsPresenter owner;

    EvaluationSubscriber(FortunetellerDetailsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.evaluationDisposable = d;
    }

    @Override
    public void onSuccess(MasterEvaluationListBean bean) {
        super.onSuccess(bean);
        // The listener is read from the presenter in each callback, so after releaseEvaluations
        // sets it to null, later results are dropped silently.
        final EvaluationListener listener = owner.evaluationListener;
        if (listener != null) listener.onEvaluationsLoaded(bean);
    }

    @Override
    public void onFailure(Exception failure) {
        super.onFailure(failure);
        final EvaluationListener listener = owner.evaluationListener;
        if (listener != null) listener.onEvaluationsError();
    }

    @Override
    public void onFinish() {
        // Unlike onSuccess and onFailure, this override does not call the base method.
        final EvaluationListener listener = owner.evaluationListener;
        if (listener != null) listener.onEvaluationsComplete();
    }
}
