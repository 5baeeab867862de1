/*
 * Turns the three results for a single-question page (question detail, hot questions, feedback
 * list) into header sections and a feedback list for QuestionSingleDetailFragment, and passes the
 * detail data to applyQuestionDetail. onNext reads the array by position, matching
 * SingleDetailZipper. onSubscribe stores the disposable in fragment.subscription; onFinish clears
 * it, ends loading and re-enables commitButton on both success and failure, and onFailure asks the
 * fragment to reload.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Parcelable;
import android.util.SparseArray;

import com.common.ErrorHandlingObserver;
import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTQuestionDetailBean;
import com.core.bean.QTQuestionFeedbackListBean;
import com.core.bean.TestBean;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

class SingleDetailSubscriber extends ErrorHandlingObserver<Object[]> {
    final QuestionSingleDetailFragment fragment;

    SingleDetailSubscriber(QuestionSingleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object[] objects) {
        // Indexes 0, 1 and 2 follow SingleDetailZipper's order; a mismatch would throw
        // ClassCastException on these casts.
        QTQuestionDetailBean detail = (QTQuestionDetailBean) objects[0];
        QTHotQuestionListBean hotQuestion = (QTHotQuestionListBean) objects[1];
        QTQuestionFeedbackListBean feedback = (QTQuestionFeedbackListBean) objects[2];

        // Header sections keyed by position: 0 detail, 1 hot questions, 2 feedback summary, 4 empty hint
        SparseArray<Parcelable> data = new SparseArray<>();
        // Position 0 is set only when the detail has data.
        if (detail != null && detail.data != null) data.put(0, detail);
        boolean hotEmpty = hotQuestion.data == null || hotQuestion.data.size() == 0;
        if (!hotEmpty) {
            data.put(1, hotQuestion);
        }
        // Position 2 is always filled; with no feedback data a DataBean built with "0" takes its
        // place, so the summary row has a count of zero.
        data.put(2, feedback.data == null ? new QTQuestionFeedbackListBean.DataBean("0") : feedback.data);

        boolean empty = feedback.data == null || feedback.data.list == null || feedback.data.list.size() == 0;

        // This test checks the detail object, not its data: for example a non-null detail with
        // null data, no hot questions and null feedback still adds the hint at 4.
        if ((detail != null || !hotEmpty || feedback.data != null) && empty) {
            data.put(4, new TestBean(""));
        }

        if (detail != null && detail.data != null) {
            // Skipped when there is no detail data, which avoids dereferencing it.
            fragment.applyQuestionDetail(detail.data);
        }
        fragment.setDataWithExtrasAndMore(empty ? new ArrayList() : feedback.data.list, data, false);
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.subscription = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
        fragment.subscription = null;
        fragment.commitButton.setEnabled(true);
    }
}
