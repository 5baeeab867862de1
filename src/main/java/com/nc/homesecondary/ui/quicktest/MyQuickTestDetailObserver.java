/*
 * Loads the user's question list for one quick-test order into MyQuickTestDetailFragment. It
 * records the subscription on the fragment and ends the fragment's loading state in onFinish.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.QTOrderMasterListBean;

import io.reactivex.disposables.Disposable;

/**
 * 我的速测 - 我提的问题
 */
class MyQuickTestDetailObserver extends BeanObserver<QTOrderMasterListBean> {
    final MyQuickTestDetailFragment fragment;

    MyQuickTestDetailObserver(MyQuickTestDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only bean failures trigger reload(null); finishLoading runs after either outcome.
     */
    @Override
    public void onBeanFailure(QTOrderMasterListBean bean) {
        super.onBeanFailure(bean);
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is kept as the fragment's disposable.
        fragment.disposable = d;
    }

    @Override
    public void onSuccess(QTOrderMasterListBean taskQtOrderMasterBean) {
        super.onSuccess(taskQtOrderMasterBean);
        // Only the bean's data list reaches the fragment.
        fragment.loadData(taskQtOrderMasterBean.data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
    }
}
