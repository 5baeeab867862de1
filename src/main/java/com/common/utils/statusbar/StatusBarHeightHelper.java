/*
 * Reads the status bar height from the platform dimen resource and sets window flags by API level
 * so content can sit under the bar. fitToolbar chains these steps: it makes the bar transparent,
 * then grows the toolbar by the measured height so the toolbar's content starts below the bar.
 */
package com.common.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar height, a transparent status bar drawn over by the content, its colour, and a toolbar
 * moved down below it.
 */
public class StatusBarHeightHelper {

    /**
     * The system's status bar height in pixels, 0 when the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, hence the 0 fallback.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Lets the content draw under a transparent status bar (from Android 4.4 on).
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // While the translucent flag is set, the status bar colour is ignored; clearing it
            // lets the window paint the bar in the transparent colour set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // OR-ing keeps the existing visibility flags. LAYOUT_FULLSCREEN lets content extend
            // under the bar, and LAYOUT_STABLE keeps insets steady when bars show or hide.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar colour call, so the translucent flag is its only way to
            // draw under the bar; below KitKat nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Paints the status bar in the given colour (from Android 5.0 on).
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Full-screen content under a transparent status bar.
     */
    public static void setupStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Makes the status bar transparent and moves the toolbar's content below it by adding the
     * status bar height to its top padding (and to its height when that is fixed).
     */
    public static void fitToolbar(Activity activity, Toolbar toolbar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || toolbar == null) {
            return;
        }
        setTransparent(activity);
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // Only a fixed height is grown, because MATCH_PARENT and WRAP_CONTENT are negative
        // constants and a wrap-content toolbar grows from the padding alone. For example, a 168 px
        // toolbar under a 72 px bar becomes 240 px with 72 px more top padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            toolbar.setLayoutParams(lp);
        }
        // Each call adds the height again, so it must run once per toolbar.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
