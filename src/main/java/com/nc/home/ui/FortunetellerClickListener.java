/*
 * Opens the withdraw screen from the fragment's activity, passing the fixed value 36 as given.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;

class FortunetellerClickListener implements View.OnClickListener {
    final MineFortunetellerFragment fragment;

    FortunetellerClickListener(MineFortunetellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RouteNavigator.openWithdraw(fragment.getActivity(), 36);
    }
}
