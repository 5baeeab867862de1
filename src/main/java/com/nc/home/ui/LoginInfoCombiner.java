/*
 * Zip combiner that packs a login result and a user-info check into one array. Index 0 holds the
 * LoginResultBean and index 1 the CheckUserInfo, so readers cast each slot back.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;

import io.reactivex.functions.BiFunction;

class LoginInfoCombiner implements BiFunction<LoginResultBean, CheckUserInfo, Object[]> {
    final LoginZipMapper presenter;

    LoginInfoCombiner(LoginZipMapper presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object[] apply(LoginResultBean loginResult, CheckUserInfo checkUserInfo) throws Exception {
        return new Object[]{loginResult, checkUserInfo};
    }
}
