/*
 * Callbacks the settings view model invokes for navigation, logout and receive-order results; a
 * host implements them.
 */
package com.nc.settings.ui;

public interface SettingsActions {
    void showResult(String title, String hint);

    void onReceiveStatusChanged(boolean succeed, boolean enabled);

    void openAbout();

    void logout();

    void openFeedback();

    void openNotifications();

    void openPassword();
}
