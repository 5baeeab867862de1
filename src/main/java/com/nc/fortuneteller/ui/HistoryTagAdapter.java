/*
 * Builds the history tags of the search screen: each saved SearchHistory becomes an
 * item_search_tag view showing its searchName.
 */
package com.nc.fortuneteller.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.db.entity.SearchHistory;
import com.nc.fortuneteller.R;
import com.nc.fortuneteller.widgets.flowlayout.FlowLayout;
import com.nc.fortuneteller.widgets.flowlayout.TagAdapter;

import java.util.List;

/**
 * One tag per saved search keyword.
 */
class HistoryTagAdapter extends TagAdapter<SearchHistory> {

    final FortunetellerSearchHistoryFragment fragment;
    final LayoutInflater inflater;

    HistoryTagAdapter(FortunetellerSearchHistoryFragment fragment, List<SearchHistory> items, LayoutInflater inflater) {
        super(items);
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public View createTagView(FlowLayout parent, int position, SearchHistory history) {
        // Inflating with the parent but not attaching gives the view FlowLayout's
        // MarginLayoutParams, so the margins in the layout XML take effect in the flow.
        final View view = inflater.inflate(R.layout.item_search_tag, parent, false);
        ((TextView) view.findViewById(R.id.search_history)).setText(history.searchName);
        return view;
    }
}
