/*
 * Fills hot-article rows from HotArticleBean data with a rounded thumbnail, a title, a "new"
 * marker, the category name and the creation time. Each holder finds its five views once and
 * installs one click listener built from itself and the adapter. bindData reads the item at the
 * holder's current adapter position and writes every view, so a recycled row keeps nothing from
 * its previous article.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.HotArticleBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

public class HotArticleAdapter extends BaseRecyclerAdapter<HotArticleBean.DataBean, HotArticleAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        View flagNew;
        TextView category;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.article_title);
            // Only the visibility of the marker is changed, so it is kept as a plain View.
            flagNew = itemView.findViewById(R.id.flag_new);
            category = (TextView) itemView.findViewById(R.id.article_category);
            date = (TextView) itemView.findViewById(R.id.date);
            itemView.setOnClickListener(new HotArticleItemClickListener(this, HotArticleAdapter.this));
        }

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_hot_article, parent, false));
        }

        void bindData() {
            HotArticleBean.DataBean bean = getItem(getAdapterPosition());
            ImageLoader.loadRoundedDpBorder(itemView.getContext(), image, bean.image, 5);
            title.setText(bean.title);
            // GONE rather than INVISIBLE also removes the marker's space, so older articles show
            // no empty gap where it would sit.
            flagNew.setVisibility(bean.isNew() ? View.VISIBLE : View.GONE);
            category.setText(bean.name);
            // createtime is shown exactly as it arrives; nothing here parses or formats the date.
            date.setText(bean.createtime);
        }
    }
}
