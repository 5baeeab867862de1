/*
 * Counterpart of CreateOrderSubscriber for TraitOrderBridge's trait unlock chain. It stores the
 * request's Disposable on the bridge and opens the pay entry screen when the PayBean has data,
 * otherwise it shows a toast. On finish it clears the Disposable and dismisses the dialog that
 * createTraitOrder showed.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.common.BeanObserver;
import com.common.RouteNavigator;
import com.common.utils.ToastManager;
import com.core.bean.PayBean;

import io.reactivex.disposables.Disposable;

class CreateTraitOrderSubscriber extends BeanObserver<PayBean> {

    final TraitOrderBridge traitOrderBridge;

    CreateTraitOrderSubscriber(TraitOrderBridge traitOrderBridge) {
        this.traitOrderBridge = traitOrderBridge;
    }

    @Override
    public void onSubscribe(Disposable d) {
        traitOrderBridge.subscription = d;
    }

    @Override
    public void onNext(PayBean payBean) {
        super.onNext(payBean);

        if (payBean != null && payBean.data != null) {
            // Passes 2, the number TraitOrderBridge.onActivityResult handles as case 2, where
            // plain orders pass 1.
            RouteNavigator.openWxPayEntry(traitOrderBridge.getFragment().getActivity(), payBean.data, 2);
        } else {
            ToastManager.show("支付失败:val ept");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        traitOrderBridge.subscription = null;
        traitOrderBridge.getFragment().getDialog().dismiss();
    }
}
