/*
 * Keeps only pay way entries whose payway is exactly 'wxpay' in TraitOrderBridge's chain. A null
 * payway gives false instead of throwing, since the literal is the receiver of equals.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.core.bean.PayWayListBean;

import io.reactivex.functions.Predicate;

class TraitWxPayFilter implements Predicate<PayWayListBean.DataBean> {

    final TraitOrderBridge traitOrderBridge;

    TraitWxPayFilter(TraitOrderBridge traitOrderBridge) {
        this.traitOrderBridge = traitOrderBridge;
    }

    @Override
    public boolean test(PayWayListBean.DataBean dataBean) throws Exception {
        return "wxpay".equals(dataBean.payway);
    }
}
