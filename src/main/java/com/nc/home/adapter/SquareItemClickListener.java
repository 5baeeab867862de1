/*
 * Click handler for a SquareAdapter order row. It fetches the row's DataBean from orderGroups at
 * the holder's current position and passes it with that position to the adapter listener's
 * onAccept, if a listener is set.
 */
package com.nc.home.adapter;

import android.view.View;

import com.core.bean.MasterOrderListBean;

class SquareItemClickListener implements View.OnClickListener {

    final SquareAdapter.OrderViewHolder holder;
    final SquareAdapter adapter;

    SquareItemClickListener(SquareAdapter.OrderViewHolder holder,
                            SquareAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MasterOrderListBean.DataBean bean = (MasterOrderListBean.DataBean) adapter.orderGroups.getItem(holder.getAdapterPosition());
        // The listener is copied to a local so that the null check and the call see the same
        // listener.
        SquareAdapter.OrderActionListener active = adapter.listener;
        if (active != null) {
            active.onAccept(bean, holder.getAdapterPosition());
        }
    }
}
