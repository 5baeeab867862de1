/*
 * Pay button handler for OrderPayFragment: takes the order the fragment holds and the pay way at
 * the adapter's selected position, and passes both to startPayment.
 */
package com.nc.homesecondary.ui.pay;

import android.view.View;

import com.core.bean.PayWayListBean;

/**
 * Starts payment for the confirmed order with the pay way the adapter marks as selected.
 */
class PayClickListener implements View.OnClickListener {

    final OrderPayFragment fragment;

    PayClickListener(OrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reads the selection at click time, so a change of choice made before tapping counts.
        PayWayListBean.DataBean wayData = fragment.payTypeAdapter.getItem(fragment.payTypeAdapter.getSelectedPosition());
        fragment.startPayment(fragment.orderData, wayData);
    }
}
