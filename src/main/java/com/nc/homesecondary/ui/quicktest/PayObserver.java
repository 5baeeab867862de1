/*
 * Handles the reply to a quick-test payment request. A successful reply with data goes to
 * launchPayment together with the order and the chosen pay way. Code 1008 cancels and closes the
 * screen, and the subscription handle is kept on the fragment as payDisposable.
 */
package com.nc.homesecondary.ui.quicktest;

import android.app.Activity;

import com.common.BeanObserver;
import com.common.utils.ToastManager;
import com.core.bean.PayBean;
import com.core.bean.PayWayListBean;
import com.core.bean.QTCreateOrderResultBean;

import io.reactivex.disposables.Disposable;

class PayObserver extends BeanObserver<PayBean> {
    final QuickTestOrderPayFragment fragment;
    /**
     * The order and the pay way are captured at construction, so the reply is always paired with
     * the values that started the request.
     */
    final QTCreateOrderResultBean.DataBean orderData;
    final PayWayListBean.DataBean payWay;

    PayObserver(QuickTestOrderPayFragment fragment, QTCreateOrderResultBean.DataBean orderData, PayWayListBean.DataBean payWay) {
        this.fragment = fragment;
        this.orderData = orderData;
        this.payWay = payWay;
    }

    @Override
    public void onBeanFailure(PayBean payBean) {
        // On code 1008 the activity result is set to RESULT_CANCELED and the activity is finished
        // before the base failure handling runs.
        if (payBean.code == 1008) {
            fragment.getActivity().setResult(Activity.RESULT_CANCELED);
            fragment.getActivity().finish();
        }
        super.onBeanFailure(payBean);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.payDisposable = d;
    }

    @Override
    public void onSuccess(PayBean bean) {
        // A reply without data shows a failure toast and launches no payment.
        if (bean.data == null) {
            ToastManager.show("支付失败");
        } else {
            PayBean.DataBean resultData = bean.data;
            fragment.launchPayment(orderData, payWay, resultData);
        }
    }

    @Override
    public void onFinish() {
        // Clears payDisposable.
        fragment.payDisposable = null;
    }
}
