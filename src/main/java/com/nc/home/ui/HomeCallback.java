package com.nc.home.ui;

/**
 * What the Mine tabs ask of the host activity.
 */
public interface HomeCallback {
    /**
     * Opens the share panel.
     */
    void share();
}
