/*
 * Click handler that records a "mine_order_all" analytics event and then opens the full order list
 * without a type filter.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.umeng.analytics.MobclickAgent;

class OrderAllClickListener implements View.OnClickListener {
    final BaseMineChildFragment fragment;

    OrderAllClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "mine_order_all");
        // 我的订单
        RouteNavigator.openMyOrders(fragment.getContext());
    }
}
