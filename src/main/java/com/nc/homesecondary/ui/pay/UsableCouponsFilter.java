/*
 * Predicate on single coupons that calls the coupon's own available check with the fragment's
 * money field; money is read on every test.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.CouponListBean;

import io.reactivex.functions.Predicate;

/**
 * Keeps the coupons that apply to the amount the picker was opened with.
 */
class UsableCouponsFilter implements Predicate<CouponListBean.DataBean> {

    final UsableCouponsFragment fragment;

    UsableCouponsFilter(UsableCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(CouponListBean.DataBean dataBean) throws Exception {
        return dataBean.available(fragment.money);
    }
}
