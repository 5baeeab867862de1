/*
 * On a tap, builds a link to an H5 calendar page from the base URL read through AppInfo.getSetting
 * and passes it to the home expert adapter's onLinkClick.
 */
package com.nc.home.adapter;

import android.view.View;

import com.common.app.AppInfo;
import com.nc.home.R;

class TodayFortuneClickListener implements View.OnClickListener {
    final HomeExpertAdapter.TodayFortuneViewHolder holder;
    final HomeExpertAdapter adapter;

    TodayFortuneClickListener(HomeExpertAdapter.TodayFortuneViewHolder holder, HomeExpertAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The path is appended with no separator, so the base value must end in a slash.
        adapter.listener.onLinkClick(AppInfo.getSetting(v.getContext(), R.string.h5_base_url, "h5_base_url") + "H5/calendar/huangli.html");
    }
}
