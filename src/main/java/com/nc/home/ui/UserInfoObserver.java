package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.CheckUserInfo;

import io.reactivex.disposables.Disposable;

class UserInfoObserver extends BeanObserver<CheckUserInfo> {

    final BaseHomePresenter presenter;
    final BaseHomePresenter.LoginRetryCallback callback;

    UserInfoObserver(BaseHomePresenter presenter, boolean showSnackbar, BaseHomePresenter.LoginRetryCallback callback) {
        super(showSnackbar);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CheckUserInfo r) {
        super.onSuccess(r);
        presenter.applyCheckResult(r, false);
        if (r.data.checkResult) {
            callback.onUserInfoExist(r.data.userInfo);
        } else {
            callback.onUserInfoNotExist(r.data.userInfo);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.loadDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        presenter.loadDisposable = null;
        callback.onRetry();
    }
}
