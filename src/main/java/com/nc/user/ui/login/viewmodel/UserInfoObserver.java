/*
 * Loads a user's profile into UserInfoViewModel. On subscription, loadDisposable is set and
 * loading is raised. loading is lowered in onFinish after the base handling. On success the fields
 * are copied only when the server's checkResult is true.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.CheckUserInfo;

import io.reactivex.disposables.Disposable;

class UserInfoObserver extends BeanObserver<CheckUserInfo> {
    final UserInfoViewModel viewModel;

    UserInfoObserver(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(CheckUserInfo data) {
        super.onSuccess(data);
        CheckUserInfo.Data checkData = data.data;
        CheckUserInfo.Data.UserInfo userInfo = checkData.userInfo;
        // When checkResult is false nothing is copied and the view model keeps its current values.
        // Each setter notifies its own binding.
        if (checkData.checkResult) {
            viewModel.setNickName(userInfo.nickName);
            viewModel.setMale(userInfo.isMale());
            viewModel.setBirthday(userInfo.birthday);
            viewModel.setBirthPlace(userInfo.birthPlace);
            viewModel.setAddress(userInfo.address);
            viewModel.setHeadImage(userInfo.headImage);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loadDisposable = d;
        viewModel.loading.set(true);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        viewModel.loading.set(false);
    }
}
