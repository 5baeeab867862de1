/*
 * Reports a click on a hot-article row to the adapter's item listener with the holder's current
 * adapter position; nothing happens when no listener is set.
 */
package com.common.adapter;

import android.view.View;

class HotArticleClickListener implements View.OnClickListener {
    final CommonHotArticleAdapter.ViewHolder holder;
    final CommonHotArticleAdapter adapter;

    @Override
    public void onClick(View view) {
        if ( adapter.onItemClickListener != null ) {
            adapter.onItemClickListener.onItemClick(view, adapter, holder.getAdapterPosition());
        }
    }

    HotArticleClickListener(CommonHotArticleAdapter.ViewHolder viewHolder, CommonHotArticleAdapter hotArticleAdapter) {
        holder = viewHolder;
        adapter = hotArticleAdapter;
    }
}
