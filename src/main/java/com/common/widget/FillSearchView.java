/*
 * SearchView that, once expanded, fills the width its parent offers, while measuring normally when
 * iconified.
 */
package com.common.widget;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

public class FillSearchView extends SearchView {
    public FillSearchView(Context context) {
        super(context);
    }

    public FillSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isIconified()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // An AT_MOST width becomes EXACTLY at the same size, so AT_MOST 400 px measures as
            // exactly 400 px. EXACTLY and UNSPECIFIED specs pass through unchanged.
            if (mode == MeasureSpec.AT_MOST) mode = MeasureSpec.EXACTLY;
            super.onMeasure(MeasureSpec.makeMeasureSpec(size, mode), heightMeasureSpec);
        }
    }
}
