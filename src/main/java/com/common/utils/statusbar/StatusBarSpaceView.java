/*
 * Reserves a blank gap exactly as tall as the status bar, for layouts that draw behind it. Each
 * constructor reads the height once through StatusBarHeightHelper, and onMeasure forces that
 * height while keeping the parent's width spec. The draw method is emptied and a visible view is
 * switched to invisible, so only the space remains.
 */
package com.common.utils.statusbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarSpaceView extends View {

    private int statusBarHeight;

    public StatusBarSpaceView(Context context) {
        super(context);
        initHeight();
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHeight();
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeight();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHeight();
    }

    private void initHeight() {
        // Only VISIBLE is changed, so a view declared GONE stays GONE and takes no space at all.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
        if (!isInEditMode()) {
            statusBarHeight = StatusBarHeightHelper.getStatusBarHeight(getContext());
        } else {
            // In the layout editor the view gets zero height instead of querying the helper.
            statusBarHeight = 0;
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        //不画
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent or from layout_height is replaced outright.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY));
    }
}
