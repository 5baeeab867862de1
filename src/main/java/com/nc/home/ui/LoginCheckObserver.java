/*
 * Handles a login and a user check delivered together as a two-element array, with the login bean
 * first. If both succeed, it saves the session, applies the check and notifies each legacy
 * callback of the login. Otherwise, or on error, each callback gets onLegacyLogout. The
 * subscription lives in the presenter's checkDisposable, which is disposed and cleared when the
 * stream ends.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoginCheckObserver implements Observer<Object[]> {
    final BaseHomePresenter<?, ?> owner;

    final String phone;
    final String password;

    LoginCheckObserver(BaseHomePresenter owner, String phone, String password) {
        this.owner = owner;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onNext(Object[] value) {
        LoginResultBean loginInfo = (LoginResultBean) value[0];
        CheckUserInfo checkInfo = (CheckUserInfo) value[1];

        // Both must succeed; for example, a successful login with a failed check is treated as a
        // logout.
        boolean valid = loginInfo.success && checkInfo.success;

        if (valid) {
            owner.saveLoginSession(phone, password, loginInfo);

            owner.applyCheckResult(checkInfo, true);

            for (BaseHomePresenter.LegacyLoginCallback lsr : owner.legacyCallbacks)
                lsr.onLegacyLogin(loginInfo, checkInfo);
        } else {
            for (BaseHomePresenter.LegacyLoginCallback lsr : owner.legacyCallbacks)
                lsr.onLegacyLogout();
        }
    }

    @Override
    public void onComplete() {
        owner.checkDisposable.dispose();
        owner.checkDisposable = null;
    }

    @Override
    public void onError(Throwable t) {
        owner.checkDisposable.dispose();
        owner.checkDisposable = null;

        t.printStackTrace();

        for (BaseHomePresenter.LegacyLoginCallback lsr : owner.legacyCallbacks)
            lsr.onLegacyLogout();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // hasChecked is set at subscription time, before any result arrives.
        owner.hasChecked = true;
        owner.checkDisposable = d;
    }
}
