/*
 * Last flatMap step of OrderBridge.createOrderAndPay: it takes the 'wxpay' pay ways collected by
 * toList and requests the pay order for the page's order, product and amount. When no pay way
 * matched, toList emits an empty list, and the IllegalStateException thrown here reaches the
 * subscriber as an error.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.app.AppInfo;
import com.common.utils.CollectionUtil;
import com.core.bean.PayBean;
import com.core.bean.PayWayListBean;

import api.ChatApiClient;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

class CreateWxPayOrderFunction implements Function<List<PayWayListBean.DataBean>, ObservableSource<PayBean>> {

    final OrderBridge orderBridge;
    final String authToken;
    final String orderId;
    final String productId;
    final String orderMoney;

    CreateWxPayOrderFunction(OrderBridge orderBridge, String authToken, String orderId, String productId, String orderMoney) {
        this.orderBridge = orderBridge;
        this.authToken = authToken;
        this.orderId = orderId;
        this.productId = productId;
        this.orderMoney = orderMoney;
    }

    @Override
    public ObservableSource<PayBean> apply(List<PayWayListBean.DataBean> dataBeen) throws Exception {
        if (CollectionUtil.sizeOf(dataBeen) <= 0) {
            throw new IllegalStateException("获取微信支付方式失败");
        }

        // Only the first matching entry is used; its id and payway both go into the request,
        // together with the channel and package name.
        PayWayListBean.DataBean payWay = dataBeen.get(0);
        return ChatApiClient.getInstance().createWxPayOrder(authToken, orderId, productId, payWay.id, payWay.payway, orderMoney, AppInfo.getChannel(), AppInfo.getPackageName());
    }
}
