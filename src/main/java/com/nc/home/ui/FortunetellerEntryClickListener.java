/*
 * Opens the money record screen from the fragment's activity when the view is tapped.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;

class FortunetellerEntryClickListener implements View.OnClickListener {
    final MineFortunetellerFragment fragment;

    FortunetellerEntryClickListener(MineFortunetellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RouteNavigator.openMoneyRecord(fragment.getActivity());
    }
}
