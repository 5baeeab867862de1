/*
 * Passes each successful user-check result to the presenter's applyCheckResult with true. The
 * presenter's userInfoDisposable is set only while the request is active and is cleared in
 * onFinish.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.CheckUserInfo;

import io.reactivex.disposables.Disposable;

class CheckUserInfoObserver extends BeanObserver<CheckUserInfo> {
    final BaseHomePresenter owner;

    CheckUserInfoObserver(BaseHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CheckUserInfo info) {
        super.onSuccess(info);

        owner.applyCheckResult(info, true);
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.userInfoDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();

        owner.userInfoDisposable = null;
    }
}
