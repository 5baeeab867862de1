/*
 * Forwards a click on a banner page to the adapter's listener, passing the pager, the clicked view
 * and the page position captured when the view was bound.
 */
package com.common.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class BannerClickListener implements View.OnClickListener {

    final CommonBannerAdapter adapter;
    final ViewGroup group;
    final int position;

    @Override
    public void onClick(View view) {
        if (adapter.listener!=null){
            adapter.listener.onIndicate((ViewPager) group,view,position);
        }
    }

    BannerClickListener(CommonBannerAdapter adapter, ViewGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }
}
