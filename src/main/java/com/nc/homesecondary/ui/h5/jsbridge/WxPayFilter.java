/*
 * Predicate in OrderBridge's chain that passes only entries whose payway equals 'wxpay',
 * case-sensitively; a null payway gives false.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.core.bean.PayWayListBean;

import io.reactivex.functions.Predicate;

class WxPayFilter implements Predicate<PayWayListBean.DataBean> {

    final OrderBridge orderBridge;

    WxPayFilter(OrderBridge orderBridge) {
        this.orderBridge = orderBridge;
    }

    @Override
    public boolean test(PayWayListBean.DataBean dataBean) throws Exception {
        return "wxpay".equals(dataBean.payway);
    }
}
