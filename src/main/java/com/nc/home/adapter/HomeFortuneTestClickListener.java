/*
 * Forwards a tap on a fortune test item to the adapter's item-click listener, if one is set, with
 * the holder's position looked up when the click happens.
 */
package com.nc.home.adapter;

import android.view.View;

class HomeFortuneTestClickListener implements View.OnClickListener {
    final HomeFortuneTestAdapter.ViewHolder holder;
    final HomeFortuneTestAdapter adapter;

    HomeFortuneTestClickListener(HomeFortuneTestAdapter.ViewHolder holder, HomeFortuneTestAdapter adapter) {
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
