/*
 * Sends a tap on a fortuneteller row to the adapter's item-click listener, if present, with the
 * row view, the adapter and the holder's current adapter position.
 */
package com.nc.home.adapter;

import android.view.View;

class FortunetellerClickListener implements View.OnClickListener {
    final FortunetellerAdapter.ViewHolder holder;
    final FortunetellerAdapter adapter;

    FortunetellerClickListener(FortunetellerAdapter.ViewHolder holder, FortunetellerAdapter adapter) {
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
