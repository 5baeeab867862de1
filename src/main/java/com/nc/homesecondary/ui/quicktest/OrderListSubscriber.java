package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.QTOrderListBean;

import io.reactivex.disposables.Disposable;

/**
 * Observer for the quick-test order list; it keeps the fragment's disposable and tells the fragment
 * its load has finished once the request finishes.
 */
class OrderListSubscriber extends BeanObserver<QTOrderListBean> {
    final MyQuickTestFragment fragment;

    OrderListSubscriber(MyQuickTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QTOrderListBean result) {
        super.onSuccess(result);
        fragment.loadData(result.data);
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
    }
}
