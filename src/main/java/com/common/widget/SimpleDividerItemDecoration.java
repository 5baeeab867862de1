/*
 * Every constructor funnels its colour and dp size into createDivider and hands the result to the
 * base DividerItemDecoration through setDrawable. The base class then draws that drawable after
 * every item along the chosen orientation.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider of a solid colour and a size in dp after each item: below it in a vertical list, to its
 * right in a horizontal one. Without a colour the gap is transparent.
 */
public class SimpleDividerItemDecoration extends DividerItemDecoration {

    public SimpleDividerItemDecoration(Context context, int sizeDp) {
        this(context, VERTICAL, Color.TRANSPARENT, sizeDp);
    }

    public SimpleDividerItemDecoration(Context context, int color, int sizeDp) {
        this(context, VERTICAL, color, sizeDp);
    }

    public SimpleDividerItemDecoration(Context context, int orientation, int color, int sizeDp) {
        this(context, orientation, createDivider(context, color, sizeDp));
    }

    public SimpleDividerItemDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        // Replaces the divider the base class read from the theme.
        setDrawable(divider);
    }

    /**
     * A square of the colour whose intrinsic width and height are the size, so the same drawable
     * serves both orientations.
     */
    static Drawable createDivider(Context context, int color, int sizeDp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 1 dp at density 2.625 gives
        // 3.125, so 3 px.
        int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }
}
