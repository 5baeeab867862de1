/*
 * Handles the feedback-list-only request for QuestionSingleDetailFragment, apart from the combined
 * detail load. onSuccess passes an empty list to loadData whenever data or its list is null, so
 * loadData never gets null from here, and failures call fragment.reload(null). The disposable is
 * kept in feedbackSubscription from onSubscribe until onFinish clears it.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.QTQuestionFeedbackListBean;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

class SingleFeedbackSubscriber extends BeanObserver<QTQuestionFeedbackListBean> {
    final QuestionSingleDetailFragment fragment;

    SingleFeedbackSubscriber(QuestionSingleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QTQuestionFeedbackListBean result) {
        super.onSuccess(result);
        fragment.loadData(result.data == null || result.data.list == null ? new ArrayList<QTQuestionFeedbackListBean.DataBean.ListBean>() : result.data.list);
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.feedbackSubscription = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
        // Clearing the field after finishLoading marks the feedback request as finished.
        fragment.feedbackSubscription = null;
    }
}
