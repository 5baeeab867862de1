package com.nc.home.ui;

/**
 * The host activity of the home screens as its tab pages see it: they colour the status bar for
 * the page that is shown and ask for the share panel.
 */
public interface HomeTaskListener extends TabSelectListener, HomeCallback {
}
