/*
 * Reports the checked value fixed at construction to the adapter's onLoginStateChanged on every
 * tap, so each state needs its own listener instance; the listener is called without a null check.
 */
package com.nc.home.adapter;

import android.view.View;

class TodayFortuneToggleClickListener implements View.OnClickListener {
    final HomeExpertAdapter.TodayFortuneViewHolder holder;
    final HomeExpertAdapter adapter;
    final boolean checked;

    TodayFortuneToggleClickListener(HomeExpertAdapter.TodayFortuneViewHolder holder, HomeExpertAdapter adapter, boolean checked) {
        this.holder = holder;
        this.adapter = adapter;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onLoginStateChanged(checked);
    }
}
