/*
 * Forwards a click on a hot-list row to the adapter's onItemClickListener, reading the holder's
 * position when the click happens; it does nothing when no listener is set.
 */
package com.nc.fortuneteller.adapter;

import android.view.View;

class HotItemClickListener implements View.OnClickListener {

    final HotAdapter.HotViewHolder holder;
    final HotAdapter adapter;

    HotItemClickListener(HotAdapter.HotViewHolder holder, HotAdapter adapter) {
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
