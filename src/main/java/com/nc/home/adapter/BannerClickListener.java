/*
 * Relays a click on one banner page to the owning adapter's listener, if one is set, along with
 * the pager and the page's position.
 */
package com.nc.home.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter owner;

    final ViewGroup group;
    final int position;

    BannerClickListener(BannerAdapter owner, ViewGroup group, int position) {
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
