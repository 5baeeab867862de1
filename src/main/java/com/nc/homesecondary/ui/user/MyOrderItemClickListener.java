/*
 * Item click handler for MyOrderFragment's order list, constructed with that fragment.
 */
package com.nc.homesecondary.ui.user;

import android.view.View;

import tzy.base.BaseRecyclerAdapter;

class MyOrderItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final MyOrderFragment fragment;

    MyOrderItemClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        // Clicking an order does nothing.
    }
}
