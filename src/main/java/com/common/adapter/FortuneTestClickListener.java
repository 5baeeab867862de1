/*
 * Reports a click on a fortune-test row to the adapter's item listener, using the holder's adapter
 * position at click time so moved rows report their current index.
 */
package com.common.adapter;

import android.view.View;

class FortuneTestClickListener implements View.OnClickListener {
    final CommonFortuneTestAdapter.ViewHolder holder;
    final CommonFortuneTestAdapter adapter;

    @Override
    public void onClick(View v) {
        if ( adapter.onItemClickListener != null ) {
            adapter.onItemClickListener.onItemClick(v, adapter, holder.getAdapterPosition());
        }
    }

    FortuneTestClickListener(CommonFortuneTestAdapter.ViewHolder viewHolder, CommonFortuneTestAdapter commonFortuneTestAdapter) {
        holder = viewHolder;
        adapter = commonFortuneTestAdapter;
    }
}
