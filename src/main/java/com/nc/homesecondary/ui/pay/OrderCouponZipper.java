/*
 * Picks the default coupon and pairs it with the loaded order. The coupon is the first entry of
 * the sorted available list, or null when that list is null or empty. The result is a two-element
 * array, order first, that OrderInfoSubscriber unpacks by position.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.CouponListBean;
import com.core.bean.OrderInfoBean;

import io.reactivex.functions.BiFunction;

import java.util.List;

class OrderCouponZipper implements BiFunction<OrderInfoBean, List<CouponListBean.DataBean>, Object[]> {

    final OrderCouponFlatMapper mapper;

    OrderCouponZipper(OrderCouponFlatMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object[] apply(OrderInfoBean orderInfoBean, List<CouponListBean.DataBean> couponListBeen) throws Exception {
        CouponListBean.DataBean coupon = (couponListBeen == null || couponListBeen.size() == 0) ?
                null : couponListBeen.get(0);

        return new Object[]{orderInfoBean, coupon};
    }
}
