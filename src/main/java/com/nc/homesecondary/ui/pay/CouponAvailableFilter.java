/*
 * Rx filter predicate that keeps a coupon only when the coupon's own available check passes for
 * the amount given at construction, which is the order's pay amount.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.CouponListBean;

import io.reactivex.functions.Predicate;

class CouponAvailableFilter implements Predicate<CouponListBean.DataBean> {
    final OrderConfirmFragment fragment;
    final String money;

    CouponAvailableFilter(OrderConfirmFragment fragment, String money) {
        this.fragment = fragment;
        this.money = money;
    }

    @Override
    public boolean test(CouponListBean.DataBean dataBean) throws Exception {
        return dataBean.available(money);
    }
}
