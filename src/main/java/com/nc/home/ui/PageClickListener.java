package com.nc.home.ui;

import android.content.Context;
import android.view.View;

import com.nc.home.utils.HomeUtils;

class PageClickListener implements View.OnClickListener {

    final SplashPagerAdapter adapter;
    final int position;

    PageClickListener(SplashPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the last page, and only when there is a parent fragment, marks the splash as shown
        // and lets the parent hand the loaded data to the activity.
        if (adapter.fragment.mParentFragment != null && position == adapter.getCount() - 1) {
            Context context = adapter.fragment.getContext();
            HomeUtils.markSplashShown(context);
            adapter.fragment.mParentFragment.notifyCallback();
        }
    }
}
