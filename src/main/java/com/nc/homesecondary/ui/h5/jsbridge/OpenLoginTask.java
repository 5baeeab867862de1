/*
 * Opens the login screen with code 48, the code NavigationBridge.onActivityResult watches for to
 * apply the login result.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.RouteNavigator;

class OpenLoginTask implements Runnable {

    final NavigationBridge bridge;

    OpenLoginTask(NavigationBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        RouteNavigator.openLogin(bridge.getFragment().getActivity(), 48);
    }
}
