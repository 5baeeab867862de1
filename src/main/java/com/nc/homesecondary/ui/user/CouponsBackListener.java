/*
 * Handles the coupon adapter's use-coupon callback by opening the fortune-teller list and then
 * calling onBackPressed on the host activity.
 */
package com.nc.homesecondary.ui.user;

import com.common.RouteNavigator;
import com.nc.homesecondary.adapter.CouponsAdapter;

class CouponsBackListener implements CouponsAdapter.CouponClickListener {

    final CouponsFragment fragment;

    CouponsBackListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponUse() {
        RouteNavigator.openFortunetellerList(fragment.getContext());
        fragment.getActivity().onBackPressed();
    }
}
