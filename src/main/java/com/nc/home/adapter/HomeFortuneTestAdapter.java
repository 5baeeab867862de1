/*
 * Shows banner items as fortune-test cells with an image and a title in a RecyclerView. Each
 * holder inflates its row, looks up its two views once and attaches one click listener for its
 * whole lifetime. When bound, it reads the item at its current adapter position rather than the
 * position passed to onBindViewHolder.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

public class HomeFortuneTestAdapter extends BaseRecyclerAdapter<BannerBean.DataBean, HomeFortuneTestAdapter.ViewHolder> {

    /**
     * Adds no rows of its own, so the count is exactly the base adapter's item count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.test_logo);
            nameView = (TextView) itemView.findViewById(R.id.test_name);
            // The listener gets both the holder and the adapter, so it can look up the tapped item
            // at click time instead of keeping a position fixed when the holder was created.
            itemView.setOnClickListener(new HomeFortuneTestClickListener(this, HomeFortuneTestAdapter.this));
        }

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_fortune_test, parent, false));
        }

        void bindData() {
            BannerBean.DataBean bean = HomeFortuneTestAdapter.this.getItem(getAdapterPosition());
            ImageLoader.loadSimple(logoView.getContext(), logoView, bean.image);
            nameView.setText(bean.title);
        }
    }
}
