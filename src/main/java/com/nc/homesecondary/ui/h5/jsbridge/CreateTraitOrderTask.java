/*
 * Runnable posted by TraitOrderBridge.actionCreateOrderTrait so that createTraitOrder runs on the
 * UI thread with the tarot id and amount from the page.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

class CreateTraitOrderTask implements Runnable {

    final TraitOrderBridge traitOrderBridge;
    final String tarotId;
    final String tarotMoney;

    CreateTraitOrderTask(TraitOrderBridge traitOrderBridge, String tarotId, String tarotMoney) {
        this.traitOrderBridge = traitOrderBridge;

        this.tarotId = tarotId;
        this.tarotMoney = tarotMoney;
    }

    @Override
    public void run() {
        traitOrderBridge.createTraitOrder(tarotId, tarotMoney);
    }
}
