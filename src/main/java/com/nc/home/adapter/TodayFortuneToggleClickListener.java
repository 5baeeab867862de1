package com.nc.home.adapter;

import android.view.View;

/**
 * checked is fixed at construction, so each toggle state needs its own instance.
 */
class TodayFortuneToggleClickListener implements View.OnClickListener {
    final HomeExpertAdapter.TodayFortuneViewHolder holder;
    final boolean checked;

    TodayFortuneToggleClickListener(HomeExpertAdapter.TodayFortuneViewHolder holder, boolean checked) {
        this.holder = holder;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        holder.owner.listener.onTodayFortuneClick(checked);
    }
}
