/*
 * Flat-map step in the coupon chain. It turns the coupon list taken from the response into a
 * stream of single coupons, so each one can be filtered and sorted on its own.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.CouponListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

class CouponListFlatMapper implements Function<List<CouponListBean.DataBean>,
        ObservableSource<CouponListBean.DataBean>> {

    final OrderConfirmFragment fragment;

    CouponListFlatMapper(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<CouponListBean.DataBean> apply(List<CouponListBean.DataBean> dataBeen) throws Exception {
        return Observable.fromIterable(dataBeen);
    }
}
