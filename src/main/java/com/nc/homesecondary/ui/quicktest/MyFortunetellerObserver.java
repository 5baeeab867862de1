/*
 * Delivers the my-master quick-test order list to MyFortunetellerQuickTestFragment and keeps the
 * subscription handle on that fragment.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.QTMasterOrderListBean;

import io.reactivex.disposables.Disposable;

/**
 * 我的大师-速测
 */
class MyFortunetellerObserver extends BeanObserver<QTMasterOrderListBean> {
    final MyFortunetellerQuickTestFragment fragment;

    MyFortunetellerObserver(MyFortunetellerQuickTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QTMasterOrderListBean bean) {
        super.onSuccess(bean);
        // The bean's data list goes to loadData with no null check here.
        fragment.loadData(bean.data);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // A failure reloads with null; finishLoading then runs after either outcome.
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored as the fragment's disposable, giving the fragment a handle on this request.
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.finishLoading();
    }
}
