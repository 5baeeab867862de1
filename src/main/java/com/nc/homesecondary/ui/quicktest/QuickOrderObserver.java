/*
 * Receives the quick order for the reply screen: on success it stores bean.data in the fragment
 * and calls showOrderInfo. It keeps the Disposable in fragment.subscription from subscription
 * until onFinish clears it.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.QuickOrderInfo;

class QuickOrderObserver extends BeanObserver<QuickOrderInfo> {
    final QuickFortunetellerReplyFragment fragment;

    QuickOrderObserver(QuickFortunetellerReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QuickOrderInfo bean) {
        super.onSuccess(bean);
        fragment.orderData = bean.data;
        fragment.showOrderInfo();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        fragment.subscription = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.subscription = null;
    }
}
