/*
 * Delivers the pay-way list to QuickTestOrderPayFragment and keeps the subscription on it as
 * payWayDisposable. It re-enables the pay button in onFinish.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.ErrorHandlingObserver;
import com.core.bean.PayWayListBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

class PayWayListObserver extends ErrorHandlingObserver<List<PayWayListBean.DataBean>> {
    final QuickTestOrderPayFragment fragment;

    PayWayListObserver(QuickTestOrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<PayWayListBean.DataBean> dataBeans) {
        // The whole list goes to setPayWays in a single call.
        fragment.setPayWays(dataBeans);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.payWayDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.payButton.setEnabled(true);
    }
}
