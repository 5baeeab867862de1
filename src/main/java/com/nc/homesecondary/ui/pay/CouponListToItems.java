/*
 * FlatMap step that turns one list of coupons into a stream of single coupons, in list order. An
 * empty list yields no items, so the stream completes with nothing to filter or sort.
 */
package com.nc.homesecondary.ui.pay;

import com.core.bean.CouponListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Emits the coupons of a list one at a time, so they can be filtered and sorted.
 */
class CouponListToItems implements Function<List<CouponListBean.DataBean>, ObservableSource<CouponListBean.DataBean>> {

    final UsableCouponsFragment fragment;

    CouponListToItems(UsableCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<CouponListBean.DataBean> apply(List<CouponListBean.DataBean> dataBeans) throws Exception {
        return Observable.fromIterable(dataBeans);
    }
}
