/*
 * Forwards a click on a dream search result row to the adapter's item click listener when one is
 * set. It passes the clicked view, the adapter and the holder's position, read at click time so it
 * stays current after rows move.
 */
package com.nc.homesecondary.adapter;

import android.view.View;

class DreamSearchResultClickListener implements View.OnClickListener {

    final DreamSearchResultAdapter.ViewHolder holder;

    final DreamSearchResultAdapter adapter;

    DreamSearchResultClickListener(DreamSearchResultAdapter.ViewHolder holder, DreamSearchResultAdapter adapter) {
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
