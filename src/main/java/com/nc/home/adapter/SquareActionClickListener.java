/*
 * Click handler for the grab button of a SquareAdapter order row. It reads the row's item from the
 * adapter's orderGroups at the holder's current position and casts it to an order DataBean. It
 * then reports the bean and the position through the adapter listener's onScramble, if a listener
 * is set.
 */
package com.nc.home.adapter;

import android.view.View;

import com.core.bean.MasterOrderListBean;

class SquareActionClickListener implements View.OnClickListener {

    final SquareAdapter.ScrambleOrderViewHolder holder;
    final SquareAdapter adapter;

    SquareActionClickListener(SquareAdapter.ScrambleOrderViewHolder holder,
                              SquareAdapter adapter
    ) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Same lookup as for the accept button, but this reports a grab through onScramble
        // instead of onAccept.
        MasterOrderListBean.DataBean bean = (MasterOrderListBean.DataBean) adapter.orderGroups.getItem(holder.getAdapterPosition());
        // The listener is copied to a local so that the null check and the call use the same
        // reference.
        SquareAdapter.OrderActionListener active = adapter.listener;
        if (active != null) {
            active.onScramble(bean, holder.getAdapterPosition());
        }
    }
}
