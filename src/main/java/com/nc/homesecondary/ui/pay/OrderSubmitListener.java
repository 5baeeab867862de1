/*
 * Click handler that forwards to submitOrder, which itself ignores repeated or premature submits.
 */
package com.nc.homesecondary.ui.pay;

import android.view.View;

class OrderSubmitListener implements View.OnClickListener {

    final OrderConfirmFragment fragment;

    OrderSubmitListener(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitOrder();
    }
}
