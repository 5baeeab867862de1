/*
 * Reports a tap on a class item to the adapter's item-click listener, if set, with the holder's
 * position read at click time rather than at bind time.
 */
package com.nc.home.adapter;

import android.view.View;

class ClassItemClickListener implements View.OnClickListener {
    final ClassItemAdapter.ViewHolder holder;
    final ClassItemAdapter adapter;

    ClassItemClickListener(ClassItemAdapter.ViewHolder holder, ClassItemAdapter adapter) {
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
