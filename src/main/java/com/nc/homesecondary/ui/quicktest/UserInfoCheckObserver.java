/*
 * Fills the order user-info form from the check-user-info reply and shows the form content when
 * the request finishes.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.CheckUserInfo;

import io.reactivex.disposables.Disposable;

class UserInfoCheckObserver extends BeanObserver<CheckUserInfo> {
    final QuickTestOrderUserInfoFragment fragment;

    UserInfoCheckObserver(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CheckUserInfo bean) {
        super.onSuccess(bean);
        // The field is set before fillUserInfo, so that call already finds the new data in it.
        fragment.userInfoData = bean.data;
        fragment.fillUserInfo();
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.userInfoDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // userInfoDisposable is dropped and the content shown in onFinish, not in onSuccess.
        fragment.userInfoDisposable = null;
        fragment.setContentHidden(false);
    }
}
