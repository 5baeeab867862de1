/*
 * First flatMap of OrderBridge.createOrderAndPay: it splits the pay way response into one emission
 * per entry of its data list so the following filter can test each entry. An empty list emits
 * nothing.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.core.bean.PayWayListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class PayWayItemsFunction implements Function<PayWayListBean, ObservableSource<PayWayListBean.DataBean>> {

    final OrderBridge orderBridge;

    PayWayItemsFunction(OrderBridge orderBridge) {
        this.orderBridge = orderBridge;
    }

    @Override
    public ObservableSource<PayWayListBean.DataBean> apply(PayWayListBean payWayListBean) throws Exception {
        return Observable.fromIterable(payWayListBean.data);
    }
}
