/*
 * Second step of loading the order. For the fetched order it requests the coupons available for
 * the order's pay amount, then zips the order with that list so the subscriber gets one paired
 * result. The order's data must be non-null to read paymoney.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.OrderInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class OrderCouponFlatMapper implements Function<OrderInfoBean, ObservableSource<Object[]>> {

    final OrderConfirmFragment fragment;

    OrderCouponFlatMapper(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<Object[]> apply(OrderInfoBean orderInfoBean) throws Exception {
        return Observable.zip(Observable.just(orderInfoBean), fragment.loadAvailableCoupons(orderInfoBean.data
                .paymoney), new OrderCouponZipper(this));
    }
}
