/*
 * Two-press exit guard: callers ask canExit on each back press, and the time of the last hinted
 * press is its only state.
 */
package com.nc.home.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * 再按一次退出：第一次按返回键只提示，2 秒内再按一次才允许退出
 */
public class BackPressedToastHelper {

    static final long EXIT_INTERVAL_MS = 2000;

    final Activity activity;
    /**
     * Time of the press that showed the hint; 0 when none is pending.
     */
    long lastPressedAt;

    public BackPressedToastHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean canExit() {
        long now = SystemClock.uptimeMillis();
        // Example: a hint at 10000 ms followed by a press at 11500 exits, while a press at 12500
        // only shows the hint again.
        if (lastPressedAt != 0 && now - lastPressedAt < EXIT_INTERVAL_MS) {
            // Cleared so that a third press starts over.
            lastPressedAt = 0;
            return true;
        }
        lastPressedAt = now;
        Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
        return false;
    }
}
