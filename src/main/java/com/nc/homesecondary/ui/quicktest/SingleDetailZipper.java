/*
 * Combines the question-detail, hot-question and feedback results into a three-element Object[] in
 * that order, which SingleDetailSubscriber.onNext unpacks by index; apply only fixes the positions
 * 0, 1 and 2.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTQuestionDetailBean;
import com.core.bean.QTQuestionFeedbackListBean;

import io.reactivex.functions.Function3;

class SingleDetailZipper implements Function3<QTQuestionDetailBean, QTHotQuestionListBean, QTQuestionFeedbackListBean, Object[]> {
    final QuestionSingleDetailFragment fragment;

    SingleDetailZipper(QuestionSingleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object[] apply(QTQuestionDetailBean ts, QTHotQuestionListBean ts2, QTQuestionFeedbackListBean ts3) throws Exception {
        return new Object[]{ts, ts2, ts3};
    }
}
