/*
 * Fills the content area inside the padding with a cross-shaped outline, using the base class's
 * shader paint, then strokes the same outline. The outline is a rectangle with a cornerWidth by
 * cornerHeight notch cut from each corner. Unlike the other shapes, it does not override
 * adjustRect and builds its geometry from the padded view size rather than from imageRect.
 */
package com.common.widget.borderimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.common.R;

public class PolygonBorderImageView extends BaseCenterCropBorderImageView
{
    private final float cornerHeight;
    private final float cornerWidth;
    private Path path = null;

    public PolygonBorderImageView(Context context)
    {
        this(context, null);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint bitmapPaint, RectF imageRect, Paint borderPaint)
    {
        super.drawShape(canvas, bitmapPaint, imageRect, borderPaint);

        // Inner rectangle left after removing one corner size from each side; if the corners take
        // half the content width or height or more, nothing is drawn.
        final float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight() - 2.0f * cornerWidth;
        final float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom() - 2.0f * cornerHeight;

        if (availableWidth > 0 && availableHeight > 0)
        {
            // Offsetting left and top by the corner sizes makes the notched outline span exactly
            // the padded content area.
            Path mPath = createPath(availableWidth, availableHeight,
                    (float) getPaddingLeft() + cornerWidth,
                    (float) getPaddingTop() + cornerHeight, cornerWidth, cornerHeight);

            canvas.drawPath(mPath, bitmapPaint);
            canvas.drawPath(mPath, borderPaint);
        }
    }

    public PolygonBorderImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PolygonBorderImageView(Context context, AttributeSet attrs,
                                  int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView,
                defStyle, 0);

        cornerWidth = ta.getDimensionPixelSize(
                R.styleable.BorderImageView_biv_polygon_corner_width, 0);
        cornerHeight = ta.getDimensionPixelSize(
                R.styleable.BorderImageView_biv_polygon_corner_height, 0);

        ta.recycle();
    }

    // outline of a rectangle with rectangular notches cut out of each corner
    public Path createPath(float width, float height, float left, float top, float dx,
                           float dy)
    {
        // A single Path is reused across calls, so the returned object is overwritten by the next
        // call.
        if (path == null)
        {
            path = new Path();
        }
        else
        {
            path.reset();
        }
        // Walks clockwise from the inner top-left corner, pushing each edge outward by dx or dy.
        // Example: width 80, height 60, left 20, top 10, dx 10 and dy 5 give edges at y 5, x 110,
        // y 75 and x 10, with 10 by 5 notches at the corners.
        path.moveTo(left, top);
        path.lineTo(left, top - dy);
        path.lineTo(left + width, top - dy);
        path.lineTo(left + width, top);
        path.lineTo(left + width + dx, top);
        path.lineTo(left + width + dx, top + height);
        path.lineTo(left + width, top + height);
        path.lineTo(left + width, top + height + dy);
        path.lineTo(left, top + height + dy);
        path.lineTo(left, top + height);
        path.lineTo(left - dx, top + height);
        path.lineTo(left - dx, top);
        path.lineTo(left, top);

        return path;
    }
}
