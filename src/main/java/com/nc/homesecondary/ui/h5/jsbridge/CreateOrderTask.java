/*
 * Runnable that OrderBridge.actionCreateOrder posts to the UI thread, so createOrderAndPay runs
 * there with the three values the page passed.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

class CreateOrderTask implements Runnable {

    final OrderBridge orderBridge;
    final String orderId;
    final String productId;
    final String orderMoney;

    CreateOrderTask(OrderBridge orderBridge, String orderId, String productId, String orderMoney) {
        this.orderBridge = orderBridge;
        this.orderId = orderId;
        this.productId = productId;
        this.orderMoney = orderMoney;
    }

    @Override
    public void run() {
        orderBridge.createOrderAndPay(orderId, productId, orderMoney);
    }
}
