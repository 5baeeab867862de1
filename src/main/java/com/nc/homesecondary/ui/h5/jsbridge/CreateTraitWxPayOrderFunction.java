/*
 * Last flatMap step of TraitOrderBridge.createTraitOrder: it turns the list of pay ways that
 * passed the 'wxpay' filter into the request that creates the trait pay order. An empty or missing
 * list aborts the chain with an IllegalStateException, which reaches CreateTraitOrderSubscriber as
 * an error instead of a PayBean.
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

class CreateTraitWxPayOrderFunction implements Function<List<PayWayListBean.DataBean>, ObservableSource<PayBean>> {

    final TraitOrderBridge traitOrderBridge;
    final String authToken;
    final String tarotId;
    final String tarotMoney;

    CreateTraitWxPayOrderFunction(TraitOrderBridge traitOrderBridge, String authToken, String tarotId, String tarotMoney) {
        this.traitOrderBridge = traitOrderBridge;

        this.authToken = authToken;
        this.tarotId = tarotId;
        this.tarotMoney = tarotMoney;
    }

    @Override
    public ObservableSource<PayBean> apply(List<PayWayListBean.DataBean> dataBeen) throws Exception {
        if (CollectionUtil.sizeOf(dataBeen) <= 0) {
            throw new IllegalStateException("获取微信支付方式失败");
        }

        // Only the first matching entry is used, and only its payway is sent, not its id.
        PayWayListBean.DataBean payWay = dataBeen.get(0);
        return ChatApiClient.getInstance().createTraitWxPayOrder(authToken, tarotId, payWay.payway, tarotMoney, AppInfo.getChannel());
    }
}
