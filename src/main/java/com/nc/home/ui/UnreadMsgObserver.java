package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.UnreadMsgBean;

import io.reactivex.disposables.Disposable;

/**
 * Delivers the unread flag to the status listener's badge, and clears cancelDisposable when finished so no stale handle
 * remains.
 */
class UnreadMsgObserver extends BeanObserver<UnreadMsgBean> {
  final BaseHomePresenter presenter;

    UnreadMsgObserver(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UnreadMsgBean bean) {
        super.onSuccess(bean);
        if (presenter.statusListener != null) {
            presenter.statusListener.setRefreshing(bean.data);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        presenter.cancelDisposable = null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.cancelDisposable = d;
    }
}
