/*
 * Shows dream search results as rows holding only a title in a paged RecyclerView list, with
 * BasePageAdapter given a page size of 20. Each ViewHolder attaches a
 * DreamSearchResultClickListener, built from the holder and this adapter, once when it is created,
 * so bind only has to update the title. GridSpacingItemDecoration computes per-item offsets that
 * give a grid equal gaps between its columns and rows.
 */
package com.nc.homesecondary.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.DreamSearchBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class DreamSearchResultAdapter extends BasePageAdapter<DreamSearchBean.DataBean, DreamSearchResultAdapter.ViewHolder> {

    public static final int PAGE_SIZE = 20;

    public DreamSearchResultAdapter() {
        setPageSize(PAGE_SIZE);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dream_search_result, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.dream_title);
            // The listener is made once per holder rather than once per bind, and it gets the
            // holder and the adapter rather than a bound item.
            itemView.setOnClickListener(new DreamSearchResultClickListener(this, DreamSearchResultAdapter.this));
        }

        void bind(DreamSearchBean.DataBean dt){
            titleView.setText(dt.title);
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
                // Multiplying before dividing means each offset needs only one integer division,
                // which keeps rounding to one step.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // each gap between rows is counted once and the grid also has margins above and
                // below.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Without edges, spacing goes above each row except the first, so only the gaps
                // between rows are spaced.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
