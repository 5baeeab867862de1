/*
 * Handles taps on hot-search tags by reading the tag's text and passing it to the fragment's
 * onHistoryClick. A hot tag therefore runs the same search-and-save path as a history tag.
 */
package com.nc.fortuneteller.ui;

import android.view.View;
import android.widget.TextView;

import com.nc.fortuneteller.R;
import com.nc.fortuneteller.widgets.flowlayout.FlowLayout;
import com.nc.fortuneteller.widgets.flowlayout.TagFlowLayout;

/**
 * 热搜按钮动作监听
 */
class HotTagClickListener implements TagFlowLayout.OnTagClickListener {

    final FortunetellerSearchHistoryFragment fragment;

    HotTagClickListener(FortunetellerSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        TextView tagText = (TextView) view.findViewById(R.id.search_history);
        // The keyword is taken from the displayed text, not from the data item at position.
        String key = tagText.getText().toString();
        this.fragment.onHistoryClick(key);
        return true;
    }
}
