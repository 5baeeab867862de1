/*
 * onFinishInflate picks the text and toggle children, adds a centred ImageView when needed, wires
 * the toggle's click to expand or collapse, and starts collapsed through reset. The expanded flag
 * is the shared state: expand, collapse and reset change it, set the text's line limit to match,
 * and then call updateExpandIcon, which subclasses may override.
 */
package com.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout of a text clipped to a few lines and a toggle view below it that expands the
 * text to all its lines and collapses it again. The first TextView child is the text; the first
 * other child is the toggle, and an ImageView is added as toggle when the layout has none.
 */
public class MaxLineTextLayout extends LinearLayout {

    /**
     * The line limit while collapsed; maxLines starts from this value.
     */
    static final int DEFAULT_MAX_LINES = 3;

    TextView textView;
    View expandView;
    int maxLines = DEFAULT_MAX_LINES;
    boolean expanded;

    public MaxLineTextLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MaxLineTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MaxLineTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only for a layout inflated from XML, so one built in code picks no
        // children and wires no click.
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children before the first TextView can still become the toggle. A later TextView
            // becomes the toggle only if none was found yet, and any further children are ignored.
            if (textView == null && child instanceof TextView) {
                textView = (TextView) child;
            } else if (expandView == null) {
                expandView = child;
            }
        }
        if (expandView == null) {
            ImageView toggle = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // Added last, so in the vertical layout it sits below the text.
            addView(toggle, lp);
            expandView = toggle;
        }
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        reset();
    }

    /**
     * Shows the toggle's state; subclasses also change its icon.
     */
    void updateExpandIcon() {
        if (expandView != null) {
            // The selected state lets a state-list drawable or colour on the toggle follow the
            // expansion.
            expandView.setSelected(expanded);
        }
    }

    /**
     * Back to the collapsed text.
     */
    void reset() {
        expanded = false;
        if (textView != null) {
            textView.setMaxLines(maxLines);
        }
        updateExpandIcon();
    }

    /**
     * @return true when the text was collapsed and is now expanded
     */
    public boolean expand() {
        if (expanded) {
            return false;
        }
        expanded = true;
        if (textView != null) {
            // Integer.MAX_VALUE lifts the limit so every line shows.
            textView.setMaxLines(Integer.MAX_VALUE);
        }
        updateExpandIcon();
        return true;
    }

    /**
     * @return true when the text was expanded and is now collapsed
     */
    public boolean collapse() {
        if (!expanded) {
            return false;
        }
        expanded = false;
        if (textView != null) {
            textView.setMaxLines(maxLines);
        }
        updateExpandIcon();
        return true;
    }
}
