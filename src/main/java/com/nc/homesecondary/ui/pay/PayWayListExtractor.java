/*
 * Maps a PayWayListBean response to its data list, which is the input type PayWayListToItems
 * takes.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.PayWayListBean;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Unwraps the pay-way list from the response; a null list makes RxJava signal an error.
 */
class PayWayListExtractor implements Function<PayWayListBean, List<PayWayListBean.DataBean>> {

    final OrderPayFragment fragment;

    PayWayListExtractor(OrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<PayWayListBean.DataBean> apply(PayWayListBean payWayListBean) throws Exception {
        return payWayListBean.data;
    }
}
