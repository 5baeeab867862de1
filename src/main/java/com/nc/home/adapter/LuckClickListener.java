/*
 * When a listener is set, passes the quick test item at the holder's current position, plus that
 * position, to the luck adapter's listener.
 */
package com.nc.home.adapter;

import android.view.View;

import com.core.bean.QuickCalculateBean;

class LuckClickListener implements View.OnClickListener {
    final LuckAdapter.QuickTestViewHolder holder;
    final LuckAdapter adapter;

    LuckClickListener(LuckAdapter.QuickTestViewHolder holder, LuckAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The position is read once so the item lookup and the reported position agree.
            int position = holder.getAdapterPosition();
            adapter.listener.onQuickTestClick((QuickCalculateBean.DataBean) adapter.data.getItem(position), position);
        }
    }
}
