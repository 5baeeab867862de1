/*
 * Observer for a chat read-status request that stores its subscription in the presenter's
 * ordersDisposable on subscribe and sets that field back to null in onFinish.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.UpdateChatReadStatusBean;

class ChatReadStatusObserver extends BeanObserver<UpdateChatReadStatusBean> {

    final FortunetellerHomePresenter host;

    ChatReadStatusObserver(FortunetellerHomePresenter host) {
        this.host = host;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        host.ordersDisposable = null;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        host.ordersDisposable = d;
    }
}
