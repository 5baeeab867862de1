/*
 * Last subscriber of the pay-way load. For the life of the request it keeps its Disposable in the
 * fragment's loadSubscription. Each list it receives goes to setPayWays. onFinish runs the base
 * handling, then clears loadSubscription and enables payButton.
 */
package com.nc.homesecondary.ui.pay;

import com.common.ErrorHandlingObserver;
import com.core.bean.PayWayListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Receives the filtered pay-way list and shows it; the pay button is enabled again afterwards.
 */
class PayWayListObserver extends ErrorHandlingObserver<List<PayWayListBean.DataBean>> {

    final OrderPayFragment fragment;

    PayWayListObserver(OrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.loadSubscription = d;
    }

    @Override
    public void onNext(List<PayWayListBean.DataBean> dataBeans) {
        fragment.setPayWays(dataBeans);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.loadSubscription = null;
        fragment.payButton.setEnabled(true);
    }
}
