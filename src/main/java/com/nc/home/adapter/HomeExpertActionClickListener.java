/*
 * Tells the home expert adapter's listener to switch to page 6 when the view is tapped; the
 * listener is called without a null check, so it must be set.
 */
package com.nc.home.adapter;

import android.view.View;

class HomeExpertActionClickListener implements View.OnClickListener {
    final HomeExpertAdapter.ActionViewHolder holder;
    final HomeExpertAdapter adapter;

    HomeExpertActionClickListener(HomeExpertAdapter.ActionViewHolder holder, HomeExpertAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPageChanged(6);
    }
}
