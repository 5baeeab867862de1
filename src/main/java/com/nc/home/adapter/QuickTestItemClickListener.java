/*
 * Click handler for a QuickTestItemAdapter row. When the adapter has a clickListener, it looks up
 * the item at the holder's current position and passes that item to the listener.
 */
package com.nc.home.adapter;

import android.view.View;

class QuickTestItemClickListener implements View.OnClickListener {

    final QuickTestItemAdapter.QuickTestViewHolder holder;
    final QuickTestItemAdapter adapter;

    QuickTestItemClickListener(QuickTestItemAdapter.QuickTestViewHolder holder, QuickTestItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            // The position is read at click time rather than bind time, so it reflects moves or
            // removals made since the row was bound.
            int pos = holder.getAdapterPosition();
            adapter.clickListener.onItemClick(adapter.getItem(pos));
        }
    }
}
