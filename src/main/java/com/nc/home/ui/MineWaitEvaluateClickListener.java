/*
 * Logs the mine_order_wait_evaluate event, then opens the order list for the type string "2" used
 * by this entry.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;

class MineWaitEvaluateClickListener implements View.OnClickListener {
    final BaseMineChildFragment fragment;

    MineWaitEvaluateClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "mine_order_wait_evaluate");
        RouteNavigator.openMyOrdersByType(fragment.getContext(), "2");
    }
}
