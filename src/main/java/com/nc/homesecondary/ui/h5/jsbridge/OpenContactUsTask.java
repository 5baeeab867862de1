/*
 * Runnable posted by NavigationBridge.actionContactUs that opens the fixed contact page URL, with
 * its title, in an H5 screen on the UI thread.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.RouteNavigator;

class OpenContactUsTask implements Runnable {

    final NavigationBridge bridge;

    OpenContactUsTask(NavigationBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        RouteNavigator.openH5Type6(bridge.getFragment().getContext(), "https://v2.live800.com/live800/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID&jid=&s=1", "在线客服");
    }
}
