/*
 * Ties an order-info request to PayResultActivity. While the request runs, its Disposable is kept
 * in the activity's subscription field, and onFinish clears it again after the base call. Every
 * outcome ends in showOrder: success passes the order's data, and either kind of failure passes
 * null.
 */
package com.nc.homesecondary.ui.pay;

import com.common.BeanObserver;
import com.core.bean.OrderInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * Hands the order loaded for the pay result page to it; a failed load shows the order as unpaid.
 */
class PayResultObserver extends BeanObserver<OrderInfoBean> {

    final PayResultActivity activity;

    PayResultObserver(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.subscription = d;
    }

    @Override
    public void onSuccess(OrderInfoBean orderInfoBean) {
        activity.showOrder(orderInfoBean.data);
    }

    @Override
    public void onBeanFailure(OrderInfoBean orderInfoBean) {
        super.onBeanFailure(orderInfoBean);
        activity.showOrder(null);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        activity.showOrder(null);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.subscription = null;
    }
}
