package com.nc.home.adapter;

import android.view.View;

class TodayFortuneClickListener implements View.OnClickListener {
    final HomeExpertAdapter.TodayFortuneViewHolder holder;
    final HomeExpertAdapter adapter;

    TodayFortuneClickListener(HomeExpertAdapter.TodayFortuneViewHolder holder, HomeExpertAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Always opens the same fixed page through the listener. Nothing from the row is sent.
        adapter.listener.onLinkClick("http://h5.example/H5/calendar/huangli.html");
    }
}
