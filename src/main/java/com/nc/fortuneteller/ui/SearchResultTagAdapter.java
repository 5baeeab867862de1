/*
 * Builds the hot-search tags of the search screen: each ServiceListBean.DataBean becomes an
 * item_search_tag view showing its masterName.
 */
package com.nc.fortuneteller.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.core.bean.ServiceListBean;
import com.nc.fortuneteller.R;
import com.nc.fortuneteller.widgets.flowlayout.FlowLayout;
import com.nc.fortuneteller.widgets.flowlayout.TagAdapter;

import java.util.List;

/**
 * One tag per hot-searched master, showing the master's name.
 */
class SearchResultTagAdapter extends TagAdapter<ServiceListBean.DataBean> {

    final FortunetellerSearchHistoryFragment fragment;
    final LayoutInflater inflater;

    SearchResultTagAdapter(FortunetellerSearchHistoryFragment fragment, List<ServiceListBean.DataBean> items, LayoutInflater inflater) {
        super(items);
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public View createTagView(FlowLayout parent, int position, ServiceListBean.DataBean item) {
        // Uses the same layout and view id as HistoryTagAdapter, so a click listener that reads
        // R.id.search_history gets the master's name. Inflating against the parent gives
        // FlowLayout's margin-aware params.
        final View view = inflater.inflate(R.layout.item_search_tag, parent, false);
        ((TextView) view.findViewById(R.id.search_history)).setText(item.masterName);
        return view;
    }
}
