/*
 * Supplies the item click handler for MyFortunetellerOrderFragment's order list and holds the
 * fragment it was created for.
 */
package com.nc.homesecondary.ui.user;

import android.view.View;

import tzy.base.BaseRecyclerAdapter;

class MyFortunetellerOrderItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final MyFortunetellerOrderFragment fragment;

    MyFortunetellerOrderItemClickListener(MyFortunetellerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        // Clicking an order does nothing.
    }
}
