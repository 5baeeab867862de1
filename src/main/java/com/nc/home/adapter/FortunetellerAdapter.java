/*
 * Binds TagMasterListBean.DataBean masters to rows inflated from item_expert_fortuneteller, each
 * showing a round avatar and a nickname. It extends BaseRecyclerAdapter rather than a paged
 * adapter. Clicks are delegated to a FortunetellerClickListener holding the holder and this
 * adapter.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.TagMasterListBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

/**
 * 首页分类下的大师（横向列表）
 */
public class FortunetellerAdapter extends BaseRecyclerAdapter<TagMasterListBean.DataBean, FortunetellerAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TagMasterListBean.DataBean item = getItem(position);
        // The avatar is cropped to a circle, and head_portrait_replace is passed along as the
        // replacement image.
        ImageLoader.loadCircle(holder.avatar.getContext(), holder.avatar, item.headImage, R.drawable.head_portrait_replace);
        holder.name.setText(item.nickName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;

        ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_fortuneteller, parent, false));
        }

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            name = (TextView) itemView.findViewById(R.id.master_name);
            // Set once per holder at creation, so rebinding a recycled row adds no new listener.
            itemView.setOnClickListener(new FortunetellerClickListener(this, FortunetellerAdapter.this));
        }
    }
}
