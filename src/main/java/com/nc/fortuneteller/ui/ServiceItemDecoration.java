/*
 * Applies the base divider offsets between service rows but none after the last row.
 */
package com.nc.fortuneteller.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.widget.SimpleDividerItemDecoration;
import com.nc.fortuneteller.adapter.ServiceAdapter;

class ServiceItemDecoration extends SimpleDividerItemDecoration {

    final FortunetellerDetailsFragment fragment;

    ServiceItemDecoration(FortunetellerDetailsFragment fragment, Context context, int color, int size) {
        super(context, color, size);
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes the RecyclerView's adapter is a ServiceAdapter; any other adapter makes this
        // cast throw.
        final int itemCount = ((ServiceAdapter) parent.getAdapter()).getItemCount();
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // Declare dividers only when position is before last item.
        if (position < itemCount - 1) {
            // With 3 items, positions 0 and 1 take the base offsets and position 2 gets an empty
            // rect, so no gap follows the list.
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            outRect.setEmpty();
        }
    }
}
