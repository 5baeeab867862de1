/*
 * Lists search results as rows with a rounded head image, nickname, intro and a set of tag labels.
 * Each holder is its own click listener and passes clicks to the adapter's onItemClickListener
 * when one is set, together with the row's current position.
 */
package com.nc.fortuneteller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.widget.LabelLayout;
import com.core.bean.SearchResultBean;
import com.nc.fortuneteller.R;

import tzy.base.BasePageAdapter;

public class FortunetellerSearchResultListAdapter extends BasePageAdapter<SearchResultBean.DataBean, FortunetellerSearchResultListAdapter.SearchResultViewHolder> {

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(parent);
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView headImage;
        TextView nickName;
        LabelLayout labelLayout;
        TextView intro;

        SearchResultViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fortuneteller_search_result, parent, false));
        }

        SearchResultViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.imgHead);
            nickName = (TextView) itemView.findViewById(R.id.tvName);
            labelLayout = (LabelLayout) itemView.findViewById(R.id.labelLayout);
            intro = (TextView) itemView.findViewById(R.id.tvIntro);
            // The holder itself handles clicks, so no separate listener object is created per row.
            itemView.setOnClickListener(this);
        }

        void bind(SearchResultBean.DataBean dataBean) {
            ImageLoader.loadRounded(itemView.getContext(), headImage, dataBean.headImage);
            nickName.setText(dataBean.nickName);
            intro.setText(dataBean.intro);
            // The comma-separated tag string becomes the labels, and a null tag passes null to the
            // label layout. For "a,b," split gives ["a","b"], because String.split drops trailing
            // empty strings, while "a,,b" keeps an empty middle label.
            labelLayout.setText(dataBean.tag == null ? null : dataBean.tag.split(","));
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, FortunetellerSearchResultListAdapter.this, getAdapterPosition());
            }
        }
    }
}
