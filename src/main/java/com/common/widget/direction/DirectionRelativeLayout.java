/*
 * Mirrors the children of a RelativeLayout by editing their layout params in place. A table pairs
 * each left or start rule with its right or end partner. Each change of state swaps every pair and
 * the horizontal margins of every current child, then requests a new layout.
 */
package com.common.widget.direction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can mirror its children left to right: setLayoutDirection(true) lays the
 * children out mirrored (as for one's own chat messages), false as written in the layout. The
 * mirror swaps each child's left/right and start/end rules and margins.
 */
public class DirectionRelativeLayout extends RelativeLayout {

    private static final int[][] MIRRORED_RULES = {
            {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT},
            {LEFT_OF, RIGHT_OF},
            {ALIGN_LEFT, ALIGN_RIGHT},
            {ALIGN_PARENT_START, ALIGN_PARENT_END},
            {START_OF, END_OF},
            {ALIGN_START, ALIGN_END},
    };

    private boolean mirrored;

    public DirectionRelativeLayout(Context context) {
        super(context);
    }

    public DirectionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param mirrored true to lay the children out mirrored, false as in the layout
     */
    public void setLayoutDirection(boolean mirrored) {
        // Without this guard, a second call with the same value would swap everything back and
        // undo the mirror while the flag claimed otherwise.
        if (this.mirrored == mirrored) {
            return;
        }
        this.mirrored = mirrored;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            for (int[] pair : MIRRORED_RULES) {
                // A rule value is an anchor view id, RelativeLayout.TRUE for the parent rules, or
                // 0 when unset; e.g. ALIGN_PARENT_LEFT=TRUE with ALIGN_PARENT_RIGHT=0 becomes 0
                // and TRUE.
                int first = lp.getRule(pair[0]);
                int second = lp.getRule(pair[1]);
                lp.addRule(pair[0], second);
                lp.addRule(pair[1], first);
            }
            // Both absolute and relative margins are swapped; e.g. leftMargin 16 and rightMargin 0
            // become 0 and 16. Only children attached when the call runs are changed.
            int start = lp.getMarginStart();
            int end = lp.getMarginEnd();
            int left = lp.leftMargin;
            lp.leftMargin = lp.rightMargin;
            lp.rightMargin = left;
            lp.setMarginStart(end);
            lp.setMarginEnd(start);
        }
        requestLayout();
    }
}
