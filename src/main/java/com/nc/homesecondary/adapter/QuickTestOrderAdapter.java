/*
 * Pages TestBean entries into rows that all use one static order-info layout; nothing is bound per
 * position, so every row shows the layout as inflated.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.bean.TestBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class QuickTestOrderAdapter extends BasePageAdapter<TestBean, QuickTestOrderAdapter.OrderInfoHolder> {

    @Override
    public OrderInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderInfoHolder(parent);
    }

    @Override
    public void onBindViewHolder(OrderInfoHolder holder, int position) {

    }

    class OrderInfoHolder extends RecyclerView.ViewHolder {

        OrderInfoHolder(ViewGroup parent) {
            // Inflated with attachToRoot false; RecyclerView attaches the row itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondary_quick_test_order_info, parent, false));
        }

        public OrderInfoHolder(View itemView) {
            super(itemView);

        }
    }
}
