/*
 * Calls onRefreshRequested on the home expert adapter's listener when the attached view in the hot
 * article row is tapped; there is no null check, so the listener must be set.
 */
package com.nc.home.adapter;

import android.view.View;

class HotArticleMoreClickListener implements View.OnClickListener {
    final HomeExpertAdapter.HotArticleViewHolder holder;
    final HomeExpertAdapter adapter;

    HotArticleMoreClickListener(HomeExpertAdapter.HotArticleViewHolder holder, HomeExpertAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onRefreshRequested();
    }
}
