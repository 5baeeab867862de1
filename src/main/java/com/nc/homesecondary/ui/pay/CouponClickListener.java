/*
 * Click handler for the coupon row. It does nothing until order data has loaded. After that it
 * opens the usable-coupons screen with the order's pay amount and the selected coupon id, or null
 * when no coupon is chosen.
 */
package com.nc.homesecondary.ui.pay;

import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.CouponListBean;

class CouponClickListener implements View.OnClickListener {

    final OrderConfirmFragment fragment;

    CouponClickListener(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.orderData != null) {
            CouponListBean.DataBean selectedCoupon = fragment.selectedCoupon;
            String currentCouponId = selectedCoupon == null ? null : selectedCoupon.id;
            RouteNavigator.openUsableCoupons(fragment.getActivity(),
                    1, fragment.orderData.paymoney, currentCouponId);
        }

    }
}
