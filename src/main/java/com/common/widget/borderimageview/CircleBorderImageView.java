/*
 * Draws the shader-filled image as a circle inside the base class's square and, when borderWidth
 * is positive, a stroked circle on top. adjustRect computes both radii on each shader update, so
 * drawShape only reads the cached rect and radii.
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
 * circle
 */
public class CircleBorderImageView extends BaseCenterCropBorderImageView
{
    private float borderRadius;
    private float imageRadius;
    private final RectF borderRect = new RectF();

    public CircleBorderImageView(Context context)
    {
        this(context, null);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs,
                                 int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView,
                defStyle, 0);

        // adjustRect replaces this attribute value on the first shader update that reaches it.
        borderRadius = ta.getDimensionPixelSize(
                R.styleable.BorderImageView_biv_circle_radius, 0);

        ta.recycle();
    }

    @Override
    protected void drawShape(Canvas canvas, Paint bitmapPaint, RectF imageRect, Paint borderPaint)
    {
        super.drawShape(canvas, bitmapPaint, imageRect, borderPaint);
        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), imageRadius, bitmapPaint);

        if (borderWidth > 0)
        {
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
    }

    @Override
    protected void adjustRect(RectF rect, RectF imageRect)
    {
        super.adjustRect(rect, imageRect);
        borderRect.set(rect);

        // Subtracting the stroke width keeps the centered stroke inside the square: with a 100 px
        // square and a 4 px border the radius is 48, and the stroke spans 46 to 50 from the
        // center.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        if (borderWidth > 0)
        {
            // Insetting one pixel less than the border makes the image circle reach under the
            // stroke; in the example the image radius becomes 47, past the stroke's inner edge at
            // 46.
            imageRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }

        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);
    }
}
