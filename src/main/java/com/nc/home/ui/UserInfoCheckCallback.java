package com.nc.home.ui;

import com.core.bean.CheckUserInfo;

class UserInfoCheckCallback implements BaseHomePresenter.LoginRetryCallback {

    final BaseHomePresenter presenter;
    final BaseHomePresenter.UserInfoCallback listener;

    UserInfoCheckCallback(BaseHomePresenter presenter, BaseHomePresenter.UserInfoCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onUserInfoNotExist(CheckUserInfo.Data.UserInfo payload) {
        presenter.viewCallback.showContent();
    }

    @Override
    public void onUserInfoExist(CheckUserInfo.Data.UserInfo payload) {
        listener.onUserInfoLoaded(payload);
    }

    @Override
    public void onRetry() {
        presenter.viewCallback.showError();
    }
}
