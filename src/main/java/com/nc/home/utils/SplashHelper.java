/*
 * Reads the splash flag from private preferences; HomeUtils.markSplashShown writes it.
 */
package com.nc.home.utils;

import android.content.Context;

/**
 * 开屏引导页：首次启动时显示，看完后不再显示
 */
public class SplashHelper {

    static final String PREFS_NAME = "home_config";
    static final String KEY_SPLASH_SHOWN = "splash_shown";

    private SplashHelper() {
    }

    /**
     * True until HomeUtils.markSplashShown has been called once on this install.
     */
    public static boolean shouldShowSplash(Context context) {
        // An absent key reads as false, so a fresh install shows the splash.
        return !context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_SPLASH_SHOWN, false);
    }
}
