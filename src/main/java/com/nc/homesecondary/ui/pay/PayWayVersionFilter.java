/*
 * Predicate on single pay ways that leaves the whole decision to
 * OrderPayFragment.canPayWithBalance, passing the item's version and then its checkshow.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.PayWayListBean;

import io.reactivex.functions.Predicate;

/**
 * Keeps the pay ways that are shown (checkshow "0") and that this app version supports.
 */
class PayWayVersionFilter implements Predicate<PayWayListBean.DataBean> {

    final OrderPayFragment fragment;

    PayWayVersionFilter(OrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(PayWayListBean.DataBean dataBean) throws Exception {
        return fragment.canPayWithBalance(dataBean.version, dataBean.checkshow);
    }
}
