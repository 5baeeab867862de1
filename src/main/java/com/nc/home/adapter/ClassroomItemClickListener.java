/*
 * Passes a tap on a classroom row to the adapter's item-click listener when one is set, using the
 * holder's adapter position taken at the moment of the click.
 */
package com.nc.home.adapter;

import android.view.View;

class ClassroomItemClickListener implements View.OnClickListener {
    final ClassroomItemAdapter.ViewHolder holder;
    final ClassroomItemAdapter adapter;

    ClassroomItemClickListener(ClassroomItemAdapter.ViewHolder holder, ClassroomItemAdapter adapter) {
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
