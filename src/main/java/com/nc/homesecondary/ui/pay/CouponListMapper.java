/*
 * Map step that takes the coupon response and passes on its data list. This is the first stage of
 * the available-coupon chain in OrderConfirmFragment.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.CouponListBean;

import io.reactivex.functions.Function;

import java.util.List;

class CouponListMapper implements Function<CouponListBean,
        List<CouponListBean.DataBean>> {

    final OrderConfirmFragment fragment;

    CouponListMapper(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<CouponListBean.DataBean> apply(CouponListBean couponListBean) throws Exception {
        return couponListBean.data;
    }
}
