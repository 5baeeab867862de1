/*
 * Reduces a coupon response to its data list, so later operators work on plain coupon beans rather
 * than the wrapper.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.CouponListBean;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Takes the coupon list out of the response; a null list makes RxJava signal an error.
 */
class CouponListExtractor implements Function<CouponListBean, List<CouponListBean.DataBean>> {

    final UsableCouponsFragment fragment;

    CouponListExtractor(UsableCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<CouponListBean.DataBean> apply(CouponListBean couponListBean) throws Exception {
        return couponListBean.data;
    }
}
