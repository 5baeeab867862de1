/*
 * Lists dream types as rows of one text each in a RecyclerView list backed by BaseRecyclerAdapter,
 * which is not paged here. Each ViewHolder wires a DreamTypeClickListener with itself and this
 * adapter when it is created, and bind only sets the type text. The nested
 * GridSpacingItemDecoration uses the same offset arithmetic as the search result adapter, for
 * laying these rows out in a grid.
 */
package com.nc.homesecondary.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.DreamTypeBean;
import com.nc.homesecondary.R;

import tzy.base.BaseRecyclerAdapter;

public class DreamTypeAdapter extends BaseRecyclerAdapter<DreamTypeBean.DataBean, DreamTypeAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView typeView;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dream_type, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.dream_type);
            // The click listener belongs to the holder, so it is made once however often the
            // holder is rebound.
            itemView.setOnClickListener(new DreamTypeClickListener(this, DreamTypeAdapter.this));
        }

        void bind(DreamTypeBean.DataBean dt) {
            typeView.setText(dt.type);
        }

    }

    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // The first row alone gets spacing on top; the bottom spacing on every row covers
                // the gaps between rows and the last edge.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                // Without edges, the first column's left and the last column's right stay 0; with
                // 2 columns and spacing 20, the right offsets are 10 and 0.
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
