/*
 * Shows one picture scaled whole to fit the view and centred; the scale type set after super
 * replaces any scaleType given in the layout.
 */
package com.common.widget.picture;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Full-page image of the picture viewer: the whole picture fits the page, centred.
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        // Passes null attributes so the scale type is set in one constructor only.
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
