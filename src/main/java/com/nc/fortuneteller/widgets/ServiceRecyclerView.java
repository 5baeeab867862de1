/*
 * Caps a RecyclerView's height by rewriting the height MeasureSpec before the normal measure pass.
 * setMaxHeight requests layout, so a new cap applies at once.
 */
package com.nc.fortuneteller.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose measured height never exceeds the height set by {@link #setMaxHeight(int)}
 * (0, the default, means no limit).
 */
public class ServiceRecyclerView extends RecyclerView {

    private int maxHeight;

    public ServiceRecyclerView(Context context) {
        super(context);
    }

    public ServiceRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int px) {
        this.maxHeight = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example with maxHeight 400: an EXACTLY 600 or an UNSPECIFIED spec becomes AT_MOST 400,
        // while AT_MOST 300 stays AT_MOST 300. The result is always AT_MOST, so the list can end
        // up shorter than the cap.
        if (maxHeight > 0) {
            final int size = MeasureSpec.getSize(heightSpec);
            final int mode = MeasureSpec.getMode(heightSpec);
            heightSpec = MeasureSpec.makeMeasureSpec(
                    mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight),
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
