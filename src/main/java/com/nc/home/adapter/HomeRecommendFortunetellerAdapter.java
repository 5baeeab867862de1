/*
 * Lists recommended fortune tellers, one avatar and nickname per row, from FindMasterBean data
 * held by the base adapter. Each holder inflates its row and binds by reading the item at its
 * current adapter position. It also gets one click listener for its lifetime, built from the
 * holder and the adapter.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.FindMasterBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

public class HomeRecommendFortunetellerAdapter extends BaseRecyclerAdapter<FindMasterBean.DataBean, HomeRecommendFortunetellerAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickname;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            nickname = (TextView) itemView.findViewById(R.id.master_name);
            itemView.setOnClickListener(new HomeRecommendFortunetellerClickListener(this, HomeRecommendFortunetellerAdapter.this));
        }

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the inflated row to the parent
            // itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_recommend_fortuneteller, parent, false));
        }

        void bindData() {
            FindMasterBean.DataBean bean = getItem(getAdapterPosition());
            // The avatar is cropped to a circle, and head_portrait_replace is the fallback
            // drawable handed to the loader.
            ImageLoader.loadCircle(avatar.getContext(), avatar, bean.headImage, R.drawable.head_portrait_replace);
            nickname.setText(bean.nickName);
        }
    }
}
