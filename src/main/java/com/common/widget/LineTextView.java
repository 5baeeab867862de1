/*
 * Text view that draws a horizontal line through the vertical middle of every text line, on top of
 * the text. The line color follows the int setTextColor override, and the constructor starts it at
 * the current text color. Changing the line width or visibility redraws the view.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LineTextView extends AppCompatTextView {
    boolean lineVisible = true;
    Rect lineBounds = new Rect();

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the paint is created after super(), so it takes the text color here
        linePaint.setAntiAlias(true);
        linePaint.setColor(getCurrentTextColor());
    }

    final Paint linePaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineVisible) {
            for (int i = 0; i < getLineCount(); i++) {
                // One Rect is reused across lines and frames to avoid allocating during onDraw.
                Rect rect = lineBounds;
                getLineBounds(i, rect);
                // The line sits at the midpoint of the line bounds, so top 20 and bottom 48 give y
                // = 34.
                int height = rect.top + (rect.height() / 2);
                canvas.drawLine(rect.left, height, rect.right, height, linePaint);
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLineWidth(float width) {
        // A width of 0, the Paint default, draws a one-pixel hairline.
        linePaint.setStrokeWidth(width);
        invalidate();
    }


    public void setLineVisible(boolean visible) {
        lineVisible = visible;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // This keeps the line in the same color as the text for int colors.
        linePaint.setColor(color);
    }
}
