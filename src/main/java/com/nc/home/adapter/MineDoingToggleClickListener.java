/*
 * Click handler for the expand/collapse row of a MineDoingAdapter. It flips the adapter-wide
 * expanded flag, marks this holder as animating and asks the adapter to rebind every row.
 */
package com.nc.home.adapter;

import android.view.View;

class MineDoingToggleClickListener implements View.OnClickListener {

    final MineDoingAdapter.MoreViewHolder holder;
    final MineDoingAdapter adapter;

    MineDoingToggleClickListener(MineDoingAdapter.MoreViewHolder holder,
                                 MineDoingAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //仅仅切换状态
        adapter.expanded = !adapter.expanded;
        holder.animating = true;
        adapter.notifyDataSetChanged();

    }
}
