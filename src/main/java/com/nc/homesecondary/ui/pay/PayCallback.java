package com.nc.homesecondary.ui.pay;

import com.core.bean.ConfirmPayBean;

/**
 * Host of the order confirm and pay fragments (/secondary/aty/order). Both fragments cast their
 * activity to it.
 */
public interface PayCallback {

    /**
     * The order was confirmed at its payable amount: go on to the pay-way list.
     */
    void onOrderConfirmed(ConfirmPayBean.DataBean orderData);
}
