package com.nc.home.ui;

import com.core.bean.LoginResultBean;

import io.reactivex.functions.Function;

/**
 * Pairs a login result with the info fetched using its auth token.
 */
class LoginZipMapper implements Function<LoginResultBean, d.a.C<Object[]>> {
  private final BaseHomeModel model;

  LoginZipMapper(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public d.a.C<Object[]> apply(LoginResultBean bean) throws Exception {
    // bean.data must be non-null, or reading auth_token throws before the zip is built.
    return d.a.y
        .zip(d.a.y.just(bean), c.f.a.c_2.b().d(bean.data.auth_token),
            new LoginInfoCombiner(this));
  }
}
