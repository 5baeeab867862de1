/*
 * Turns a pay-way list into a stream that emits each pay way in list order, so each one can be
 * tested on its own.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.PayWayListBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class PayWayListFlattener implements Function<List<PayWayListBean.DataBean>, ObservableSource<PayWayListBean.DataBean>> {
    final QuickTestOrderPayFragment fragment;

    PayWayListFlattener(QuickTestOrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<PayWayListBean.DataBean> apply(List<PayWayListBean.DataBean> dataBeans) throws Exception {
        // An empty list completes with no items, and a null list makes fromIterable throw.
        return Observable.fromIterable(dataBeans);
    }
}
