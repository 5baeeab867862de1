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
        // Logs the click under an event key before opening the page.
        c.k.b.a_2.b(fragment.getContext(), "mine_concern");
        RouteNavigator.openConcerned(fragment.getContext());
    }
}
