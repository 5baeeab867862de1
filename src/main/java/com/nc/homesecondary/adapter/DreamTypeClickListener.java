/*
 * Forwards a click on a dream type row to the adapter's item click listener, if set. It passes the
 * view, the adapter and the holder's position, read at click time.
 */
package com.nc.homesecondary.adapter;

import android.view.View;

class DreamTypeClickListener implements View.OnClickListener {

    final DreamTypeAdapter.ViewHolder holder;

    final DreamTypeAdapter adapter;

    DreamTypeClickListener(DreamTypeAdapter.ViewHolder holder, DreamTypeAdapter adapter) {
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
