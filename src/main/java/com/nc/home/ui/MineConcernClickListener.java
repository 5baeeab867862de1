/*
 * On tap, logs the mine_concern analytics event first and then opens the concerned page from the
 * fragment's context.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;

class MineConcernClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineConcernClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "mine_concern");
        RouteNavigator.openConcerned(fragment.getContext());
    }
}
