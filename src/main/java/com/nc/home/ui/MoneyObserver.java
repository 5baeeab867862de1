package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.MoneyBean;

/**
 * Shows the money result on the host's view and tracks the request in chatDisposable2.
 */
class MoneyObserver extends BeanObserver<MoneyBean> {

    final FortunetellerHomePresenter host;

    MoneyObserver(FortunetellerHomePresenter host) {
        this.host = host;
    }

    @Override
    public void onSuccess(MoneyBean moneyBean) {
        super.onSuccess(moneyBean);
        // The base handler runs first, then the result goes to the view.
        host.view.showMoney(moneyBean);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        host.chatDisposable2 = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Cleared once the request is done, so chatDisposable2 is non-null only while one is
        // pending.
        host.chatDisposable2 = null;
    }
}
