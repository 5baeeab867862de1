/*
 * Feeds the coupon list request into CouponsFragment. The Disposable is stored on subscribe, the
 * coupon data goes to loadData, an exception calls reload(null), and onFinish ends loading.
 */
package com.nc.homesecondary.ui.user;

import com.common.BeanObserver;
import com.core.bean.CouponListBean;

import io.reactivex.disposables.Disposable;

class CouponsListObserver extends BeanObserver<CouponListBean> {

    final CouponsFragment fragment;

    CouponsListObserver(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanFailure(CouponListBean bean) {
        super.onBeanFailure(bean);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // 遇到一些问题
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        // 完成
        fragment.finishLoading();
    }

    /**
     * Reads couponListBean.data directly, so the bean must be non-null when success is reported.
     */
    @Override
    public void onSuccess(CouponListBean couponListBean) {
        // 加载数据
        fragment.loadData(couponListBean.data);
    }
}
