/*
 * Shows fortune-test entries in a RecyclerView list, each as a logo image and a title taken from a
 * banner bean. Each holder inflates the item layout once and installs a click listener that
 * reports the holder's current adapter position. Binding then only loads the image and sets the
 * text.
 */
package com.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;
import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;

import tzy.base.BasePageAdapter;

public class CommonFortuneTestAdapter extends BasePageAdapter<BannerBean.DataBean, CommonFortuneTestAdapter.ViewHolder> {

    @Override
    public CommonFortuneTestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonFortuneTestAdapter.ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommonFortuneTestAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView logo;
        private TextView nameText;

        /**
         * The click listener is set once per holder rather than per bind; it reads the position at
         * click time, so it stays correct after items move.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.test_logo);
            nameText = (TextView) itemView.findViewById(R.id.test_name);
            itemView.setOnClickListener(new FortuneTestClickListener(this, CommonFortuneTestAdapter.this));
        }

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_fortune_test, parent, false));
        }

        void bind(int position) {
            BannerBean.DataBean item = getItem(position);
            ImageLoader.loadSimple(logo.getContext(), logo, item.image);
            nameText.setText(item.title);
        }
    }
}
