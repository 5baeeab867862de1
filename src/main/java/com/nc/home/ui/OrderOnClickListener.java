/*
 * Click handler that records a "mine_order_on" analytics event and then opens the order list
 * filtered to type "1".
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.umeng.analytics.MobclickAgent;

class OrderOnClickListener implements View.OnClickListener {
    final BaseMineChildFragment fragment;

    OrderOnClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "mine_order_on");
        // 进行中
        RouteNavigator.openMyOrdersByType(fragment.getContext(), "1");
    }
}
