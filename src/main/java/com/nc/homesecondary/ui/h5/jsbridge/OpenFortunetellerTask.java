/*
 * Runnable posted by NavigationBridge.actionNavigateFortuneteller that opens the details screen on
 * the UI thread for the id the page passed, without checking or changing it.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.RouteNavigator;

class OpenFortunetellerTask implements Runnable {

    final NavigationBridge bridge;
    final String fortunetellerId;

    OpenFortunetellerTask(NavigationBridge bridge, String fortunetellerId) {
        this.bridge = bridge;
        this.fortunetellerId = fortunetellerId;
    }

    @Override
    public void run() {
        RouteNavigator.openFortunetellerDetailsById(bridge.getFragment().getContext(), fortunetellerId);
    }
}
