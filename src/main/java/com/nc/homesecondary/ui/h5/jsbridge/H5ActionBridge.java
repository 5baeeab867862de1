/*
 * Single JavaScript-facing object that combines five bridges built on the same fragment. Each
 * @JavascriptInterface method forwards the page's call to the bridge that owns it, and each
 * lifecycle callback goes to all five in one fixed order. The children therefore share the
 * fragment and one saved-state Bundle, and every child sees every activity result and picks out
 * its own request codes. Because the children are built in the constructor, they exist before
 * onCreate restores saved state into them.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.common.BaseWebViewFragment;
import com.common.WebFragmentDelegate;

public class H5ActionBridge extends WebFragmentDelegate {

    final ExitBridge exitBridge;
    final NavigationBridge navigationBridge;
    final OrderBridge orderBridge;
    final TraitShareBridge shareBridge;
    final TraitOrderBridge traitOrderBridge;

    public H5ActionBridge(BaseWebViewFragment fragment) {
        super(fragment);
        exitBridge = new ExitBridge(fragment);
        navigationBridge = new NavigationBridge(fragment);
        orderBridge = new OrderBridge(fragment);
        shareBridge = new TraitShareBridge(fragment);
        traitOrderBridge = new TraitOrderBridge(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Children restore in the same order they save; the order and trait bridges read the
        // Bundle only when it is non-null.
        exitBridge.onCreate(savedInstanceState);
        navigationBridge.onCreate(savedInstanceState);
        orderBridge.onCreate(savedInstanceState);
        shareBridge.onCreate(savedInstanceState);
        traitOrderBridge.onCreate(savedInstanceState);
    }

    /**
     * The order and trait bridges write their state into this bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        exitBridge.onSaveInstanceState(outState);
        navigationBridge.onSaveInstanceState(outState);
        orderBridge.onSaveInstanceState(outState);
        shareBridge.onSaveInstanceState(outState);
        traitOrderBridge.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every child receives every result: NavigationBridge acts on 48, OrderBridge on 1 and 33,
        // and TraitOrderBridge on 2 and 34, so these codes have to stay distinct across children.
        exitBridge.onActivityResult(requestCode, resultCode, data);
        navigationBridge.onActivityResult(requestCode, resultCode, data);
        orderBridge.onActivityResult(requestCode, resultCode, data);
        shareBridge.onActivityResult(requestCode, resultCode, data);
        traitOrderBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        exitBridge.onResume();
        navigationBridge.onResume();
        orderBridge.onResume();
        shareBridge.onResume();
        traitOrderBridge.onResume();
    }

    @JavascriptInterface
    public void exit() {
        // ExitBridge.exit already switches to the UI thread, so this forwarder calls it directly
        // from the JavaScript thread.
        exitBridge.exit();
    }

    @JavascriptInterface
    public void actionContactUs() {
        navigationBridge.actionContactUs();
    }

    @JavascriptInterface
    public void actionNavigateEditPersonalData() {
        navigationBridge.actionNavigateEditPersonalData();
    }

    @JavascriptInterface
    public void actionNavigateFortuneteller(String fortunetellerId) {
        navigationBridge.actionNavigateFortuneteller(fortunetellerId);
    }

    @JavascriptInterface
    public void actionNavigateFortunetellerList() {
        navigationBridge.actionNavigateFortunetellerList();
    }

    @JavascriptInterface
    public void actionNavigateLogin() {
        navigationBridge.actionNavigateLogin();
    }

    @JavascriptInterface
    public void actionNavigateRegister() {
        navigationBridge.actionNavigateRegister();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Order action
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 创建订单付款
     */
    @JavascriptInterface
    public void actionCreateOrder(String orderId, String productId, String orderMoney) {
        // OrderBridge keeps the order's id and amount for the later result handling, so a second
        // call before the first finishes replaces them.
        orderBridge.actionCreateOrder(orderId, productId, orderMoney);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Trait action
    ///////////////////////////////////////////////////////////////////////////

    @JavascriptInterface
    public void actionCreateOrderTrait(String unlockUrl, String tarotId, String tarotMoney) {
        // TraitOrderBridge stores unlockUrl at once, but stores tarotId and tarotMoney only when
        // its posted task runs on the UI thread.
        traitOrderBridge.actionCreateOrderTrait(unlockUrl, tarotId, tarotMoney);
    }

    @JavascriptInterface
    public void actionShareTrait(String unlockUrl, String tarotId, String traitId) {
        // Sharing goes through a separate bridge whose unlockUrl and tarotId are kept apart from
        // TraitOrderBridge's.
        shareBridge.actionShareTrait(unlockUrl, tarotId, traitId);
    }
}
