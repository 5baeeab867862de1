/*
 * Combines the type-detail, hot-question and feedback results into a three-element Object[] in
 * that order, which GatherDetailSubscriber.onNext unpacks by index; apply fixes the positions and
 * does not transform the values.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.QTGatherFeedbackListBean;
import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTTypeDetailBean;

import io.reactivex.functions.Function3;

class GatherDetailZipper implements Function3<QTTypeDetailBean, QTHotQuestionListBean, QTGatherFeedbackListBean, Object[]> {
    final QuestionGatherDetailFragment fragment;

    GatherDetailZipper(QuestionGatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object[] apply(QTTypeDetailBean ts, QTHotQuestionListBean ts2, QTGatherFeedbackListBean ts3) throws Exception {
        return new Object[]{ts, ts2, ts3};
    }
}
