/*
 * Re-runs a search from a tapped history tag by passing the tag's text to the fragment.
 */
package com.nc.fortuneteller.ui;

import android.view.View;
import android.widget.TextView;

import com.nc.fortuneteller.R;
import com.nc.fortuneteller.widgets.flowlayout.FlowLayout;
import com.nc.fortuneteller.widgets.flowlayout.TagFlowLayout;

/**
 * A tap on a history tag searches that keyword again.
 */
class HistoryTagClickListener implements TagFlowLayout.OnTagClickListener {

    final FortunetellerSearchHistoryFragment fragment;

    HistoryTagClickListener(FortunetellerSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The keyword is read back from the tag's R.id.search_history text, not looked up by
        // position.
        TextView tagText = (TextView) view.findViewById(R.id.search_history);
        this.fragment.onHistoryClick(tagText.getText().toString());
        // TagFlowLayout ignores this return value.
        return true;
    }
}
