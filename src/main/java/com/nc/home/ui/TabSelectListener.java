package com.nc.home.ui;

/**
 * Callback with the index of the selected tab.
 */
public interface TabSelectListener {
    void onTabSelected(int position);
}
