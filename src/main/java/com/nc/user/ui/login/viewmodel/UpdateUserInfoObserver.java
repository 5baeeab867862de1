/*
 * Applies the result of a profile update to UserInfoViewModel. loading is raised on subscription
 * and lowered in onFinish. A failed bean shows its message. On success the navigator is told first
 * through notifyUserInfoUpdated, and then a fixed success message is shown.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.UpdateUserInfo;

import io.reactivex.disposables.Disposable;

class UpdateUserInfoObserver extends BeanObserver<UpdateUserInfo> {
    final UserInfoViewModel viewModel;

    UpdateUserInfoObserver(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loading.set(true);
        viewModel.updateDisposable = d;
    }

    @Override
    public void onNext(UpdateUserInfo updateUserInfo) {
        super.onNext(updateUserInfo);
    }

    @Override
    public void onBeanFailure(UpdateUserInfo updateUserInfo) {
        // Base handling runs before the server message is shown.
        super.onBeanFailure(updateUserInfo);
        viewModel.showMessage(updateUserInfo.message);
    }

    @Override
    public void onSuccess(UpdateUserInfo data) {
        viewModel.notifyUserInfoUpdated(data);
        viewModel.showMessage("修改成功");
    }

    @Override
    public void onFinish() {
        viewModel.loading.set(false);
    }
}
