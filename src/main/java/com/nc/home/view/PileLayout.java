/*
 * Lays out avatar ImageViews in a row. setUrls keeps one child per url and loads each one as a
 * circle. onMeasure makes every child a square as tall as the content height. onLayout places each
 * next child two thirds of a side further along, from the left, or from the right when rightToLeft
 * is set.
 */
package com.nc.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.nc.home.R;

import java.util.List;

/**
 * 一排相互叠压的圆形头像；每个头像盖住前一个的三分之一，可从右往左排
 */
public class PileLayout extends ViewGroup {

    static final float OVERLAP = 1f / 3;

    private boolean rightToLeft;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        requestLayout();
    }

    /**
     * One round avatar per url, in list order; child views are reused.
     */
    public void setUrls(List<String> urls) {
        int count = urls == null ? 0 : urls.size();
        // Surplus children are removed from the end and missing ones appended, so existing views
        // are reused; a null or empty list clears the row.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            ImageLoader.loadCircle(getContext(), (ImageView) getChildAt(i), urls.get(i), R.drawable.head_portrait_replace);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without a usable height the row defaults to 28dp.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0) {
            height = (int) (28 * getResources().getDisplayMetrics().density);
        }
        int size = height - getPaddingTop() - getPaddingBottom();
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int count = getChildCount();
        // For example, three 60 px avatars take 60 + 2 × 60 × 2/3 = 140 px.
        int width = count == 0 ? 0 : (int) (size + (count - 1) * size * (1 - OVERLAP));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int step = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            step = (int) (size * (1 - OVERLAP));
            // Later children are drawn on top. Each child therefore covers the right third of the
            // one before it in left-to-right order, and its left third in right-to-left order.
            int left = rightToLeft ? (r - l) - getPaddingRight() - size - i * step : getPaddingLeft() + i * step;
            child.layout(left, getPaddingTop(), left + size, getPaddingTop() + size);
        }
    }
}
