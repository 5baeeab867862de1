/*
 * Connects the fortune-teller order request to MyFortunetellerOrderFragment. The fragment's
 * disposable field receives the subscription so the fragment can cancel the request, and its
 * loadData receives the orders on success.
 */
package com.nc.homesecondary.ui.user;

import com.common.BeanObserver;
import com.core.bean.FortunetellerOrderListBean;

import io.reactivex.disposables.Disposable;

/**
 * Feeds fortune-teller orders into the fragment. A failure loads a null page, and onFinish always
 * ends the loading.
 */
class MyFortunetellerOrderObserver extends BeanObserver<FortunetellerOrderListBean> {

    final MyFortunetellerOrderFragment fragment;

    MyFortunetellerOrderObserver(MyFortunetellerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanFailure(FortunetellerOrderListBean orderListBean) {
        super.onBeanFailure(orderListBean);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // 遇到一些问题
        fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        // 完成
        fragment.finishLoading();
    }

    @Override
    public void onSuccess(FortunetellerOrderListBean data) {
        // The base onSuccess runs before the list is handed on; data.data is the order list
        // carried inside the response bean.
        super.onSuccess(data);
        // 加载数据
        fragment.loadData(data.data);
    }
}
