/*
 * Packs the eight results of a combined fortuneteller home request into an Object array in
 * parameter order. Consumers read the values back by index: user info at 0, money at 1, the three
 * order counts at 2 to 4, chat counts at 5, unread messages at 6 and banners at 7.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.MoneyBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UnreadMsgBean;

import io.reactivex.functions.Function8;

class FortunetellerHomeCombiner implements Function8<CheckUserInfo, MoneyBean, OrderCountBean, OrderCountBean, OrderCountBean, PrivateChatCountsBean, UnreadMsgBean, BannerBean, Object[]> {

    final FortunetellerHomeModel model;

    FortunetellerHomeCombiner(FortunetellerHomeModel model) { this.model = model; }

    @Override
    public Object[] apply(CheckUserInfo checkUserInfo, MoneyBean moneyBean, OrderCountBean orderCountBean, OrderCountBean orderCountBean2, OrderCountBean orderCountBean3, PrivateChatCountsBean privateChatCountsBean, UnreadMsgBean unreadMsgBean, BannerBean bannerBean) throws Exception {
        // Reordering parameters or elements shifts every index that readers cast against.
        return new Object[]{ checkUserInfo, moneyBean, orderCountBean, orderCountBean2, orderCountBean3, privateChatCountsBean, unreadMsgBean, bannerBean };
    }
}
