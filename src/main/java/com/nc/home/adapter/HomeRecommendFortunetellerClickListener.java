/*
 * Forwards a tap on a recommended fortuneteller item to that adapter's item-click listener when
 * one exists, supplying the clicked view, the adapter and the holder's adapter position read at
 * click time.
 */
package com.nc.home.adapter;

import android.view.View;

class HomeRecommendFortunetellerClickListener implements View.OnClickListener {
    final HomeRecommendFortunetellerAdapter.ViewHolder holder;
    final HomeRecommendFortunetellerAdapter adapter;

    HomeRecommendFortunetellerClickListener(HomeRecommendFortunetellerAdapter.ViewHolder holder, HomeRecommendFortunetellerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(v, adapter, holder.getAdapterPosition());
        }
    }
}
