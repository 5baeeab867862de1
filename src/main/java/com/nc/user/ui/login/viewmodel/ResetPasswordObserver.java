/*
 * Observes a password-reset request for a ResetPasswordViewModel. onSubscribe stores the
 * Disposable and raises loading, and onFinish lowers it. A bean failure shows the bean's message.
 * Success shows a fixed message and then passes phone, the value kept as code and the bean to
 * onResetSuccess.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.ResetPasswordBean;

import io.reactivex.disposables.Disposable;

class ResetPasswordObserver extends BeanObserver<ResetPasswordBean> {
    final String phone;
    final String code;

    final ResetPasswordViewModel viewModel;

    ResetPasswordObserver(ResetPasswordViewModel viewModel, String phone, String code) {
        this.viewModel = viewModel;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.disposable = d;
        viewModel.loading.set(true);
    }

    @Override
    public void onNext(ResetPasswordBean value) {
        super.onNext(value);
    }

    @Override
    public void onBeanFailure(ResetPasswordBean bean) {
        viewModel.showError(bean.message);
    }

    @Override
    public void onSuccess(ResetPasswordBean bean) {
        viewModel.showError("重置成功");
        viewModel.onResetSuccess(phone, code, bean);
    }

    @Override
    public void onFinish() {
        viewModel.loading.set(false);
    }
}
