/*
 * An RxJava flatMap function that turns a list of coupon entries into a stream that emits each
 * entry in list order.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.CouponListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

class CouponListFlattener implements Function<List<CouponListBean.DataBean>, ObservableSource<CouponListBean.DataBean>> {
    final QuickTestOrderFragment fragment;

    CouponListFlattener(QuickTestOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<CouponListBean.DataBean> apply(List<CouponListBean.DataBean> dataBeans) throws Exception {
        // An empty list gives a stream that completes at once, so onNext downstream is never
        // called for it.
        return Observable.fromIterable(dataBeans);
    }
}
