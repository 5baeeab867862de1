/*
 * Reserves a strip under every item except the last in getItemOffsets and paints the divider into
 * that strip in onDraw; both steps rely on isLast. The divider comes from
 * SimpleDividerItemDecoration.createDivider, whose intrinsic height is the size in pixels.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list divider of a solid colour and a size in dp between items; the last item gets
 * none.
 */
public class DefDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    /**
     * Reused on every draw pass instead of allocating a Rect per child.
     */
    private final Rect bounds = new Rect();

    public DefDividerItemDecoration(Context context, int color, int sizeDp) {
        divider = SimpleDividerItemDecoration.createDivider(context, color, sizeDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.setEmpty();
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        // The divider spans the list's width minus its horizontal padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Decorated bounds include the reserved strip, and adding translationY keeps the
            // divider attached to an item while it animates.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(c);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, and lists without an adapter
        // count as last and get no divider.
        return adapter == null || position == RecyclerView.NO_POSITION
                || position == adapter.getItemCount() - 1;
    }
}
