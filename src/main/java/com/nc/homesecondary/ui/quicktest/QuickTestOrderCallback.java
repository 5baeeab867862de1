package com.nc.homesecondary.ui.quicktest;

import com.core.bean.QTCreateOrderResultBean;

/**
 * Implemented by the host context of the quick test order fragments.
 */
public interface QuickTestOrderCallback {

    /**
     * Called with the order data once the server has created the order.
     */
    void onOrderCreated(QTCreateOrderResultBean.DataBean order);

    /**
     * Called with the id of the order that was paid when payment returns OK.
     */
    void onPaymentSucceeded(String orderId);

    void onRefresh();

    void onOrderIdChanged(String orderId);
}
