/*
 * Adds an expand/collapse icon to MaxLineTextLayout. An ExpandIconDrawable built from a bitmap
 * resource goes into the inherited expandView, which must be an ImageView. The drawable is told
 * the new state each time the parent's expand or collapse reports a change. The drawable can be
 * supplied before or after expandView exists: setExpandRes applies it at once when it can,
 * otherwise updateExpandIcon installs it later.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ExpandMaxLineTextLayout extends MaxLineTextLayout {

    ExpandIconDrawable expandDrawable;

    public ExpandMaxLineTextLayout(Context context) {
        super(context);
    }

    public ExpandMaxLineTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandMaxLineTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void updateExpandIcon() {
        super.updateExpandIcon();
        ImageView iv = (ImageView) expandView;
        // An image already present is kept, so only an empty icon view receives the drawable.
        if (iv.getDrawable() == null && expandDrawable != null) {
            iv.setImageDrawable(expandDrawable);
        }
    }

    @Override
    void reset() {
        super.reset();
    }

    @Override
    public boolean expand() {
        // The drawable's state changes only when the parent reports that the expand actually
        // happened.
        if (super.expand()) {
            if (expandDrawable != null)
                expandDrawable.setExpandedState(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean collapse() {
        if (super.collapse()) {
            if (expandDrawable != null)
                expandDrawable.setExpandedState(false);
            return true;
        }
        return false;
    }

    public void setExpandRes(int expandRes) {
        expandDrawable = new ExpandIconDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), expandRes));
        View v = expandView;
        // Without an expandView yet, the drawable waits in the field until updateExpandIcon runs.
        if (v != null) {
            ((ImageView)v).setImageDrawable(expandDrawable);
        }
    }

}
