/*
 * Click handler for one MineDoingAdapter row. It forwards the clicked view, the adapter and the
 * holder's current adapter position to the adapter's onItemClickListener.
 */
package com.nc.home.adapter;

import android.view.View;

class MineDoingItemClickListener implements View.OnClickListener {

    final MineDoingAdapter.DoingViewHolder holder;
    final MineDoingAdapter adapter;

    MineDoingItemClickListener(MineDoingAdapter.DoingViewHolder holder, MineDoingAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onItemClick(v, adapter, holder.getAdapterPosition());
    }
}
