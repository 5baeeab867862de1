/*
 * First flatMap of TraitOrderBridge.createTraitOrder: it turns the pay way response into one
 * emission per entry of its data list so TraitWxPayFilter can test each one. An empty list emits
 * nothing and later produces the empty-list error.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.core.bean.PayWayListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class TraitPayWayItemsFunction implements Function<PayWayListBean, ObservableSource<PayWayListBean.DataBean>> {

    final TraitOrderBridge traitOrderBridge;

    TraitPayWayItemsFunction(TraitOrderBridge traitOrderBridge) {
        this.traitOrderBridge = traitOrderBridge;
    }

    @Override
    public ObservableSource<PayWayListBean.DataBean> apply(PayWayListBean payWayListBean) throws Exception {
        return Observable.fromIterable(payWayListBean.data);
    }
}
