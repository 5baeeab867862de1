/*
 * Relays a click on one home expert banner page to the banner adapter's listener, when set, with
 * the pager, the view and the position captured at construction.
 */
package com.nc.home.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class HomeExpertBannerClickListener implements View.OnClickListener {
    final HomeExpertBannerAdapter owner;

    final ViewGroup group;
    final int position;

    HomeExpertBannerClickListener(HomeExpertBannerAdapter owner, ViewGroup group, int position) {
        this.owner = owner;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // group must be a ViewPager, or this cast throws.
            owner.listener.onIndicate((ViewPager) group, v, position);
        }
    }
}
