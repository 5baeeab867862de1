/*
 * Converts dp and sp to whole pixels by scaling with the context's display metrics and rounding to
 * the nearest pixel; the int and alias variants all go through dpToPx.
 */
package com.common.utils;

import android.content.Context;

/**
 * dp/sp to pixel conversions with the screen density of the given context.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Density 2.75 turns 10 dp into 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * A size in dp as whole pixels, e.g. for an AbsoluteSizeSpan.
     */
    public static int dpToPxSized(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also carries the user's font size setting.
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
