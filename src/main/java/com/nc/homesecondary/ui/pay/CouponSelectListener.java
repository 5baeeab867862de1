/*
 * Ends the coupon picker as soon as the user selects or deselects a coupon. Both paths set
 * RESULT_OK on the host activity and finish it; they differ only in whether the intent carries the
 * coupon.
 */
package com.nc.homesecondary.ui.pay;

import android.app.Activity;
import android.content.Intent;

import com.core.bean.CouponListBean;
import com.nc.homesecondary.adapter.UsableCouponsAdapter;

/**
 * Returns the chosen coupon to the caller under key_result_coupon; deselecting returns no coupon.
 */
class CouponSelectListener implements UsableCouponsAdapter.OnCouponSelectListener {

    static final String RESULT_COUPON_KEY = "key_result_coupon";

    final UsableCouponsFragment fragment;

    CouponSelectListener(UsableCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponSelected(int position, CouponListBean.DataBean data) {
        finishWith(new Intent().putExtra(RESULT_COUPON_KEY, data));
    }

    @Override
    public void onCouponDeselected(int position, CouponListBean.DataBean data) {
        // No extra: the caller reads a null coupon and shows the full price.
        finishWith(new Intent());
    }

    private void finishWith(Intent data) {
        Activity activity = fragment.getActivity();
        // The fragment may already be detached, in which case nothing is returned.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
