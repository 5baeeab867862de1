/*
 * Tells a grid layout how many spans each item takes by returning the adapter's view type for that
 * position, so view type values also serve as span widths.
 */
package com.nc.home.ui;

import android.support.v7.widget.GridLayoutManager;

import com.nc.home.adapter.HomeExpertAdapter;

class ExpertSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ExpertFragment fragment;
    final HomeExpertAdapter adapter;

    ExpertSpanSizeLookup(ExpertFragment fragment, HomeExpertAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getViewType(position);
    }
}
