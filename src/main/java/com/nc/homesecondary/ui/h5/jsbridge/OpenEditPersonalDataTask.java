/*
 * Runnable posted by NavigationBridge.actionNavigateEditPersonalData; it opens the login route
 * with code 49 and the auth token read from UserInfoRegister.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;

class OpenEditPersonalDataTask implements Runnable {

    final NavigationBridge bridge;

    OpenEditPersonalDataTask(NavigationBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        RouteNavigator.openLoginWithToken(bridge.getFragment().getActivity(), 49, new UserInfoRegister(bridge.getFragment().getContext()).getAuthToken());
    }
}
