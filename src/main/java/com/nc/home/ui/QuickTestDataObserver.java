/*
 * Takes the zipped question list and test type list and passes the questions, plus extra items
 * keyed by int, to the quick test fragment. The subscription is kept in loadDisposable. A failure
 * asks the fragment to reload with null, and the end of the stream ends the fragment's loading
 * state.
 */
package com.nc.home.ui;

import android.util.SparseArray;

import com.common.ErrorHandlingObserver;
import com.core.bean.QTQuestionListBean;
import com.core.bean.QTTypeListBean;
import com.core.bean.TestBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

class QuickTestDataObserver extends ErrorHandlingObserver<Object[]> {

    final QuickTestFragment fragment;

    QuickTestDataObserver(QuickTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.loadDisposable = d;
    }

    @Override
    public void onNext(Object[] o) {
        // Indexes 0 and 1 follow QuickTestZipper's order; another layout throws
        // ClassCastException.
        List<QTQuestionListBean.DataBean> list = ((QTQuestionListBean) o[0]).data;
        QTTypeListBean testList = (QTTypeListBean) o[1];

        // Key 1 holds the type list and key 2 holds a new TestBean; both are handed over together
        // with the question list.
        SparseArray map = new SparseArray<>();
        map.put(1, testList);
        map.put(2, new TestBean(""));
        fragment.setDataWithExtras(list, map);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        fragment.reload(null);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
    }
}
