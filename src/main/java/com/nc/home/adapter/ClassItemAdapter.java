/*
 * Binds a paged list of ClassInfoBean.DataBean items to rows inflated from item_class_info, each
 * showing a rounded image and a title. Each row's click handling goes to a ClassItemClickListener
 * that is given both the holder and this adapter.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.ClassInfoBean;
import com.nc.home.R;

import tzy.base.BasePageAdapter;

/**
 * 某一课堂分类下的课程列表
 */
public class ClassItemAdapter extends BasePageAdapter<ClassInfoBean.DataBean, ClassItemAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassInfoBean.DataBean item = getItem(position);
        // Corners are rounded by 5. The row's own context is used, so the adapter needs no Context
        // of its own.
        ImageLoader.loadRoundedDp(holder.itemView.getContext(), holder.image, item.image, 5);
        holder.title.setText(item.title);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_info, parent, false));
        }

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            // Attached once when the holder is created rather than on each bind, so a recycled row
            // keeps a single listener.
            itemView.setOnClickListener(new ClassItemClickListener(this, ClassItemAdapter.this));
        }
    }
}
