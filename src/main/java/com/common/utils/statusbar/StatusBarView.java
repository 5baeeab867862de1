/*
 * Sizes itself to the status bar's height, read once at construction through
 * StatusBarHeightHelper, while still drawing like a normal view. Whatever background it has is
 * therefore painted across exactly that strip. onMeasure swaps the parent's height spec for an
 * exact one and leaves the width spec untouched.
 */
package com.common.utils.statusbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    private int statusBarHeight;

    public StatusBarView(Context context) {
        super(context);
        initHeight();
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHeight();
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeight();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHeight();
    }

    private void initHeight() {
        if (!isInEditMode()) {
            statusBarHeight = StatusBarHeightHelper.getStatusBarHeight(getContext());
        } else {
            // Under the layout editor the helper is skipped and the height is 0.
            statusBarHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is EXACTLY the stored value whatever layout_height says, for example 0 in the
        // layout editor.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY));
    }
}
