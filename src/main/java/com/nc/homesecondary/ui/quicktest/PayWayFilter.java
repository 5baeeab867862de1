/*
 * Keeps a pay way in the stream only when hasEnoughBalance returns true for that pay way's version
 * and checkshow fields.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.PayWayListBean;

import io.reactivex.functions.Predicate;

class PayWayFilter implements Predicate<PayWayListBean.DataBean> {
    final QuickTestOrderPayFragment fragment;

    PayWayFilter(QuickTestOrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(PayWayListBean.DataBean dataBean) throws Exception {
        return fragment.hasEnoughBalance(dataBean.version, dataBean.checkshow);
    }
}
