/*
 * Draws the shader-filled image as a rounded rectangle and, when borderWidth is positive, a
 * stroked rounded rectangle on the full square, both with the same corner radius.
 */
package com.common.widget.borderimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.common.R;

/**
 * Shape extension for BaseCenterCropBorderImageView
 *
 * rounded rectangle
 */
public class RoundedBorderImageView extends BaseCenterCropBorderImageView
{
    private final float radius;
    private final RectF borderRect = new RectF();

    public RoundedBorderImageView(Context context)
    {
        this(context, null);
    }

    public RoundedBorderImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundedBorderImageView(Context context, AttributeSet attrs,
                                  int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView,
                defStyle, 0);

        // Zero when the attribute is absent, which gives square corners.
        radius = ta.getDimensionPixelSize(R.styleable.BorderImageView_biv_round_radius, 0);

        ta.recycle();
    }

    @Override
    protected void drawShape(Canvas canvas, Paint bitmapPaint, RectF imageRect, Paint borderPaint)
    {
        super.drawShape(canvas, bitmapPaint, imageRect, borderPaint);
        canvas.drawRoundRect(imageRect, radius, radius, bitmapPaint);

        if (borderWidth > 0)
        {
            // borderRect is the square before any inset, so the stroke is centered on its edges
            // and half of the stroke width lies outside the square.
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }
    }

    @Override
    protected void adjustRect(RectF rect, RectF imageRect)
    {
        super.adjustRect(rect, imageRect);
        borderRect.set(rect);

        if (borderWidth > 0)
        {
            // Shrinks the image by one pixel less than the border on each side, e.g. a 4 px border
            // on a 100 px square leaves a 94 px image rect.
            imageRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }
    }
}
