/*
 * Packs two order chat list responses and the private chat counts into a three-element array in
 * parameter order, which is the layout OrderChatObserver reads by index.
 */
package com.nc.home.ui;

import com.core.bean.OrderChatListBean;
import com.core.bean.PrivateChatCountsBean;

import io.reactivex.functions.Function3;

class OrderChatZipper implements Function3<OrderChatListBean, OrderChatListBean, PrivateChatCountsBean, Object[]> {

    final FortunetellerHomeModel model;

    OrderChatZipper(FortunetellerHomeModel model) { this.model = model; }

    @Override
    public Object[] apply(OrderChatListBean orderChatListBean, OrderChatListBean orderChatListBean2, PrivateChatCountsBean privateChatCountsBean) throws Exception {
        return new Object[]{ orderChatListBean, orderChatListBean2, privateChatCountsBean };
    }
}
