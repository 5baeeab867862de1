/*
 * After login, pairs the login result with a user info check made with the returned auth token.
 * LoginInfoCombiner then merges both into one Object array.
 */
package com.nc.home.ui;

import com.core.bean.LoginResultBean;

import io.reactivex.functions.Function;

class LoginZipMapper implements Function<LoginResultBean, io.reactivex.ObservableSource<Object[]>> {
  private final BaseHomeModel model;

  LoginZipMapper(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public io.reactivex.ObservableSource<Object[]> apply(LoginResultBean bean) throws Exception {
    // bean.data must be present, since its auth token starts the check.
    return io.reactivex.Observable
        .zip(io.reactivex.Observable.just(bean), api.ChatApiClient.getInstance().checkUserInfo(bean.data.auth_token),
            new LoginInfoCombiner(this));
  }
}
