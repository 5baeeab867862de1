package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.MoneyBean;

/**
 * Shows the money result on the host's view and tracks the request in accountInfoDisposable.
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
        host.accountInfoDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Cleared once the request is done, so accountInfoDisposable is non-null only while one is
        // pending.
        host.accountInfoDisposable = null;
    }
}
