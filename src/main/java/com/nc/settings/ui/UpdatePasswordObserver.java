/*
 * Reacts to a password-update request: it sets the view model's loading flag around the request,
 * shows the bean's message on failure, and on success hands the passwords it was built with to
 * onPasswordUpdated.
 */
package com.nc.settings.ui;

import com.common.BeanObserver;
import com.common.utils.ToastManager;
import com.core.bean.UpdatePasswordBean;

import io.reactivex.disposables.Disposable;

class UpdatePasswordObserver extends BeanObserver<UpdatePasswordBean> {
    final ModifyPwdViewModel viewModel;
    /**
     * Captured when the request starts, so onSuccess reports the values that were sent.
     */
    final String oldPassword, newPassword;

    UpdatePasswordObserver(ModifyPwdViewModel viewModel, String oldPassword, String newPassword) {
        this.viewModel = viewModel;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void onBeanFailure(UpdatePasswordBean bean) {
        ToastManager.show(bean.message);
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loading.set(true);
    }

    @Override
    public void onFinish() {
        viewModel.loading.set(false);
    }

    @Override
    public void onSuccess(UpdatePasswordBean data) {
        viewModel.onPasswordUpdated(oldPassword, newPassword);
    }
}
