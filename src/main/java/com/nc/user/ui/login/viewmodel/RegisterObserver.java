/*
 * Observes the register request for a RegisterViewModel. It keeps the phone and username the
 * request was started with so onSuccess can pass them to onRegisterSuccess. onSubscribe stores the
 * Disposable in the model for onCleared to dispose and raises loading; onFinish lowers it.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.RegisterResultBean;

import io.reactivex.disposables.Disposable;

class RegisterObserver extends BeanObserver<RegisterResultBean> {
    final String phone;
    final String username;

    final RegisterViewModel viewModel;

    RegisterObserver(RegisterViewModel viewModel, String phone, String username) {
        this.viewModel = viewModel;
        this.phone = phone;
        this.username = username;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.disposable = d;
        viewModel.loading.set(true);
    }

    @Override
    public void onNext(RegisterResultBean value) {
        super.onNext(value);

        // Each emitted bean's message is shown through showError, after the base class has handled
        // the value.
        viewModel.showError(value.message);
    }

    @Override
    public void onSuccess(RegisterResultBean bean) {
        viewModel.onRegisterSuccess(phone, username, bean);
    }

    @Override
    public void onBeanFailure(RegisterResultBean bean) {

    }

    @Override
    public void onFinish() {
        viewModel.loading.set(false);
    }
}
