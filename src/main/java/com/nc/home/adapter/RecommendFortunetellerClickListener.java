/*
 * Tells the home expert adapter's listener to switch to page 1 when the view is tapped; the
 * listener is used without a check, so it must be set.
 */
package com.nc.home.adapter;

import android.view.View;

class RecommendFortunetellerClickListener implements View.OnClickListener {
    final HomeExpertAdapter.RecommendFortunetellerViewHolder holder;
    final HomeExpertAdapter adapter;

    RecommendFortunetellerClickListener(HomeExpertAdapter.RecommendFortunetellerViewHolder holder, HomeExpertAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPageChanged(1);
    }
}
