/*
 * Passes a photo row click to the adapter's dispatchItemClick with the clicked view, the adapter
 * and the holder's position at the time of the click.
 */
package com.nc.fortuneteller.adapter;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {

    final FortunetellerImageAdapter.ViewHolder holder;
    final FortunetellerImageAdapter adapter;

    ImageItemClickListener(FortunetellerImageAdapter.ViewHolder holder, FortunetellerImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchItemClick(v, adapter, holder.getAdapterPosition());
    }
}
