/*
 * Sets the flag that SplashHelper.shouldShowSplash reads, using that class's file name and key.
 */
package com.nc.home.utils;

import android.content.Context;

public class HomeUtils {

    private HomeUtils() {
    }

    /**
     * 记录引导页已看过，之后启动不再显示
     */
    public static void markSplashShown(Context context) {
        // apply updates the in-memory value at once and writes it to disk later.
        context.getApplicationContext().getSharedPreferences(SplashHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(SplashHelper.KEY_SPLASH_SHOWN, true)
                .apply();
    }
}
