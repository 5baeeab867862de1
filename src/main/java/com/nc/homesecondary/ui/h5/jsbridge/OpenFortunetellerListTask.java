/*
 * Runnable posted by NavigationBridge.actionNavigateFortunetellerList that opens the fortuneteller
 * list from the fragment's context on the UI thread.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.RouteNavigator;

class OpenFortunetellerListTask implements Runnable {

    final NavigationBridge bridge;

    OpenFortunetellerListTask(NavigationBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        RouteNavigator.openFortunetellerList(bridge.getFragment().getContext());
    }
}
