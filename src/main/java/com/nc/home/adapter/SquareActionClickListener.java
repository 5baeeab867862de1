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
        // Same lookup as for a plain order click, but this reports the row's action control
        // through onOrderAction instead of onOrderClick.
        MasterOrderListBean.DataBean bean = (MasterOrderListBean.DataBean) holder.adapter.orderGroups.getItem(holder.getAdapterPosition());
        SquareAdapter.OrderActionListener active = holder.adapter.listener;
        if (active != null) {
            active.onOrderAction(bean, holder.getAdapterPosition());
        }
    }
}
