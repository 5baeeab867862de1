/*
 * A function of the shape RxJava's flatMap and concatMap take: one pay-way list becomes an
 * Observable that emits the list's entries one at a time, in list order.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.PayWayListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Splits the pay-way list into single items so they can be sorted and filtered.
 */
class PayWayListToItems implements Function<List<PayWayListBean.DataBean>, ObservableSource<PayWayListBean.DataBean>> {

    final OrderPayFragment fragment;

    PayWayListToItems(OrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<PayWayListBean.DataBean> apply(List<PayWayListBean.DataBean> dataBeans) throws Exception {
        // An empty list gives an Observable that completes without emitting anything.
        return Observable.fromIterable(dataBeans);
    }
}
