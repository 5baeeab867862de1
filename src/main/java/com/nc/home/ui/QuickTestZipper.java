/*
 * Pairs the question list and test type list responses into a two-element array, with questions at
 * index 0 and types at index 1, the order QuickTestDataObserver reads.
 */
package com.nc.home.ui;

import com.core.bean.QTQuestionListBean;
import com.core.bean.QTTypeListBean;

import io.reactivex.functions.BiFunction;

class QuickTestZipper implements BiFunction<QTQuestionListBean, QTTypeListBean, Object[]> {

    final QuickTestFragment fragment;

    QuickTestZipper(QuickTestFragment fragment) { this.fragment = fragment; }

    @Override
    public Object[] apply(QTQuestionListBean questionListBean, QTTypeListBean testList) throws Exception {
        return new Object[]{questionListBean, testList};
    }
}
