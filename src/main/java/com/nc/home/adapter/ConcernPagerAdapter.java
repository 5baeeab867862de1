/*
 * Shows attention items as horizontally paged cards. The base SimpleIndicatePagerAdapter holds the
 * item list given to the constructor, and this class only creates and binds the card views. Each
 * card holder is its own click listener and reports the clicked adapter position to the listener
 * field it inherits.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.AttentionBean;
import com.nc.home.R;

import java.util.List;

import tzy.viewpager.IndicateRecyclerView;

/**
 * 全民关注（横向翻页）：图片、标题和点击数，点击交给 setIndicateListener 设置的监听
 */
public class ConcernPagerAdapter extends IndicateRecyclerView.SimpleIndicatePagerAdapter<AttentionBean.DataBean> {

    public ConcernPagerAdapter(Context context, List<AttentionBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConcernViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_concern, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttentionBean.DataBean item = getItem(position);
        ConcernViewHolder h = (ConcernViewHolder) holder;
        ImageLoader.loadRoundedDpBorder(h.itemView.getContext(), h.image, item.image, 5);
        h.title.setText(item.title);
        // Converted to a String because setText(int) would treat the number as a string resource
        // id.
        h.num.setText(String.valueOf(item.clicknum));
    }

    class ConcernViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title;
        TextView num;

        ConcernViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            num = (TextView) itemView.findViewById(R.id.num);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative (NO_POSITION) while a row is being removed or is not
            // yet laid out, so such clicks are dropped. A missing listener also drops them.
            if (listener != null && getAdapterPosition() >= 0) {
                // The first argument is always null here.
                listener.onIndicate(null, v, getAdapterPosition());
            }
        }
    }
}
