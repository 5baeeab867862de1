/*
 * Pulls the pay-way list out of the response when the response code is 200.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.PayWayListBean;

import java.util.List;

import io.reactivex.functions.Function;

class PayWayListExtractor implements Function<PayWayListBean, List<PayWayListBean.DataBean>> {
    final QuickTestOrderPayFragment fragment;

    PayWayListExtractor(QuickTestOrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<PayWayListBean.DataBean> apply(PayWayListBean payWayListBean) throws Exception {
        // Any other code yields null. RxJava 2 treats a null returned from a mapping function as
        // an error, not as an item.
        if (payWayListBean.code == 200) {
            return payWayListBean.data;
        } else {
            return null;
        }
    }
}
