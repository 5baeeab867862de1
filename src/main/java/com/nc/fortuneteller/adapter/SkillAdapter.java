/*
 * Lists skill entries as title and content pairs from MasterDetailInfoBean items, with no click
 * handling. Each holder looks up its two text views once, and bind fetches the item at the bound
 * position from the outer adapter.
 */
package com.nc.fortuneteller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.MasterDetailInfoBean;
import com.nc.fortuneteller.R;

import tzy.base.BaseRecyclerAdapter;

public class SkillAdapter extends BaseRecyclerAdapter<MasterDetailInfoBean.DataBean, SkillAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView content;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fortuneteller_details_skill, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
        }

        /**
         * Both texts are set on every bind, so a recycled holder never keeps an earlier row's
         * title or content.
         */
        void bind(int position) {
            MasterDetailInfoBean.DataBean item = getItem(position);
            title.setText(item.title);
            content.setText(item.content);
        }
    }
}
