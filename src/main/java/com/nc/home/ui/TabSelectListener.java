package com.nc.home.ui;

/**
 * The host of the home tab pages: the page that is shown colours the status bar.
 */
public interface TabSelectListener {
    /**
     * @param color the status bar colour for the shown page; 0 is transparent
     */
    void setStatusBarColor(int color);
}
