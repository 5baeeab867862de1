/*
 * Observes OrderBridge's pay-order chain on the main thread. It keeps the request's Disposable on
 * the bridge and opens the pay entry screen when a PayBean with data arrives, or shows a toast
 * otherwise. On finish it clears that Disposable and dismisses the dialog that createOrderAndPay
 * showed.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.BeanObserver;
import com.common.RouteNavigator;
import com.common.utils.ToastManager;
import com.core.bean.PayBean;

import io.reactivex.disposables.Disposable;

class CreateOrderSubscriber extends BeanObserver<PayBean> {

    final OrderBridge orderBridge;

    CreateOrderSubscriber(OrderBridge orderBridge) {
        this.orderBridge = orderBridge;
    }

    @Override
    public void onSubscribe(Disposable d) {
        orderBridge.subscription = d;
    }

    @Override
    public void onNext(PayBean payBean) {
        super.onNext(payBean);

        if (payBean != null && payBean.data != null) {
            // The 1 passed here is the same number that OrderBridge.onActivityResult handles as
            // case 1.
            RouteNavigator.openWxPayEntry(orderBridge.getFragment().getActivity(), payBean.data, 1);
        } else {
            ToastManager.show("支付失败:val ept");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        orderBridge.subscription = null;
        orderBridge.getFragment().getDialog().dismiss();
    }
}
