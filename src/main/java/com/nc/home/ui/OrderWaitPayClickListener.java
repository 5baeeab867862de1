/*
 * Click handler that records a "mine_order_wait_pay" analytics event and then opens the order list
 * filtered to type "0".
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.umeng.analytics.MobclickAgent;

class OrderWaitPayClickListener implements View.OnClickListener {
    final BaseMineChildFragment fragment;

    OrderWaitPayClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "mine_order_wait_pay");
        // 待支付
        RouteNavigator.openMyOrdersByType(fragment.getContext(), "0");
    }
}
