/*
 * Connects the order list request to MyOrderFragment. On subscribe the Disposable is stored in
 * fragment.disposable, and on success orderList.data is handed to loadData after the base success
 * handling.
 */
package com.nc.homesecondary.ui.user;

import com.common.BeanObserver;
import com.core.bean.OrderList;

import io.reactivex.disposables.Disposable;

/**
 * Feeds orders into MyOrderFragment. A failure loads a null page, and onFinish always ends the
 * loading.
 */
class MyOrderObserver extends BeanObserver<OrderList> {

    final MyOrderFragment fragment;

    MyOrderObserver(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanFailure(OrderList orderList) {
        super.onBeanFailure(orderList);
    }

    @Override
    public void onFailure(Exception e) {
        // The base failure handling runs before the fragment's reload, which is given no payload.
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
    public void onSuccess(OrderList orderList) {
        super.onSuccess(orderList);
        // 加载数据
        fragment.loadData(orderList.data);
    }
}
