/*
 * Paged list of master names shown as plain text rows, with a page size of 40. Clicks go through
 * HotItemClickListener, which reports them to the adapter's onItemClickListener.
 */
package com.nc.fortuneteller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.ServiceListBean;
import com.nc.fortuneteller.R;

import tzy.base.BasePageAdapter;

public class HotAdapter extends BasePageAdapter<ServiceListBean.DataBean, HotAdapter.HotViewHolder> {

    private static final int PAGE_SIZE = 40;

    /**
     * The page size is set in the constructor, so every HotAdapter uses 40-item pages from the
     * moment it is created.
     */
    public HotAdapter() {
        setPageSize(PAGE_SIZE);
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotViewHolder(parent);
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        HotViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_recommend, parent, false));
        }

        HotViewHolder(View itemView) {
            super(itemView);
            // The root of item_hot_recommend is cast directly to TextView, so that layout's root
            // must be a TextView or this cast throws ClassCastException.
            textView = (TextView) itemView;
            textView.setOnClickListener(new HotItemClickListener(this, HotAdapter.this));
        }

        void bind(ServiceListBean.DataBean item) {
            // A null item shows empty text instead of failing.
            textView.setText(item == null ? null : item.masterName);
        }
    }
}
