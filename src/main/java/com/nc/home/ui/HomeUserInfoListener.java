/*
 * Handles presenter login-retry outcomes. Missing user info shows the presenter's content, a retry
 * shows its error view, and existing user info changes nothing here.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;

class HomeUserInfoListener implements BaseHomePresenter.LoginRetryCallback {

  final BaseHomePresenter presenter;

    HomeUserInfoListener(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

  @Override public void onUserInfoNotExist(CheckUserInfo.Data.UserInfo userInfo) {
        presenter.viewCallback.showContent();
  }

  @Override public void onUserInfoExist(CheckUserInfo.Data.UserInfo userInfo) {

  }

  @Override public void onRetry() {
        presenter.viewCallback.showError();
  }
}
