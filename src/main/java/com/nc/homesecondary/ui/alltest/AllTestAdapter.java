/*
 * Binds each quick calculation bean to one inflated row. BaseRecyclerAdapter holds the items and
 * the click listener. Each ViewHolder registers its root view through bindClickListener, so a tap
 * anywhere on the row reaches the listener that AllTestActivity sets.
 */
package com.nc.homesecondary.ui.alltest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.QuickCalculateBean;
import com.nc.homesecondary.R;

import tzy.base.BaseRecyclerAdapter;

/**
 * Rows of quick calculations: picture, title and how many people took it.
 */
public class AllTestAdapter extends BaseRecyclerAdapter<QuickCalculateBean.DataBean, AllTestAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: the RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_test, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuickCalculateBean.DataBean item = getItem(position);
        ImageLoader.loadDefault(holder.itemView.getContext(), holder.image, item.image);
        holder.title.setText(item.title);
        // customnum is shown as given; for example, 120 becomes 120人测过.
        holder.count.setText(item.customnum + "人测过");
    }

    public class ViewHolder extends BaseViewHolder {

        final ImageView image;
        final TextView title;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.test_image);
            title = itemView.findViewById(R.id.test_title);
            count = itemView.findViewById(R.id.test_count);
            bindClickListener(itemView);
        }
    }
}
