/*
 * Turns the three results for a question-type page (type detail, hot questions, feedback list)
 * into header sections and a feedback list for QuestionGatherDetailFragment. onNext reads the
 * array by position, so it depends on GatherDetailZipper's order, and it copies the type's scope
 * into questionTitle, which GatherSubmitClickListener requires before it will act. onSubscribe
 * keeps the disposable in fragment.subscription; onFinish clears it, ends loading and re-enables
 * commitButton, so the button is enabled again after both success and failure, and onFailure asks
 * the fragment to reload.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Parcelable;
import android.util.SparseArray;

import com.common.ErrorHandlingObserver;
import com.core.bean.QTGatherFeedbackListBean;
import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTTypeDetailBean;
import com.core.bean.TestBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

class GatherDetailSubscriber extends ErrorHandlingObserver<Object[]> {
    final QuestionGatherDetailFragment fragment;

    GatherDetailSubscriber(QuestionGatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object[] objects) {
        // Indexes 0, 1 and 2 match the Object[] built by GatherDetailZipper; any other order would
        // fail the casts with ClassCastException.
        QTTypeDetailBean typeDetail = (QTTypeDetailBean) objects[0];
        if (typeDetail.data != null) {
            fragment.questionTitle = typeDetail.data.scope;
        }
        QTHotQuestionListBean hotQuestion = (QTHotQuestionListBean) objects[1];
        QTGatherFeedbackListBean feedback = (QTGatherFeedbackListBean) objects[2];

        // Header sections keyed by position: 0 detail, 1 hot questions, 2 feedback summary, 4 empty hint
        SparseArray<Parcelable> data = new SparseArray<>();
        if (typeDetail.data != null) {
            data.put(0, typeDetail);
        }
        boolean hotEmpty = hotQuestion.data == null || hotQuestion.data.size() == 0;
        if (!hotEmpty) {
            data.put(1, hotQuestion);
        }
        // Position 2 is always set: with no feedback data a DataBean is parsed from JSON holding
        // count "0", so the summary row always has a value.
        data.put(2, feedback.data == null ? new Gson().fromJson("{\"count\":\"0\"}", QTGatherFeedbackListBean.DataBean.class) : feedback.data);

        boolean empty = feedback.data == null || feedback.data.list == null || feedback.data.list.size() == 0;

        // The empty hint shows when the feedback list is empty and some section has data.
        if ((typeDetail.data != null || !hotEmpty || feedback.data != null) && empty) {
            data.put(4, new TestBean(""));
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
