/*
 * Handles the response to a captcha request made by CodeLoginViewModel. The subscription is stored
 * in loginDisposable, and sendCodeEnabled stays true until onFinish. A failed bean shows its
 * message through showError2. On success the optional listener is told, the countdown starts, the
 * server message is shown and the returned captcha data is stored in captchaData.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.CaptchaResultBean;

import io.reactivex.disposables.Disposable;

/**
 * Handles the captcha request for CodeLoginViewModel.
 */
class CaptchaObserver extends BeanObserver<CaptchaResultBean> {
    final CodeLoginViewModel viewModel;

    CaptchaObserver(CodeLoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loginDisposable = d;
        viewModel.sendCodeEnabled.set(true);
    }

    @Override
    public void onNext(CaptchaResultBean captchaResultBean) {
        super.onNext(captchaResultBean);
    }

    @Override
    public void onBeanFailure(CaptchaResultBean captchaResultBean) {
        viewModel.showError2(captchaResultBean.message);
    }

    @Override
    public void onSuccess(CaptchaResultBean data) {
        super.onSuccess(data);
        // listener is optional; the countdown, message and captcha data are updated whether or not
        // one is set.
        if (null != viewModel.listener) {
            viewModel.listener.onRequestSuccess();
        }
        viewModel.startCountdown();
        viewModel.showError(data.message);
        viewModel.captchaData.set(data.data);
    }

    @Override
    public void onFinish() {
        viewModel.sendCodeEnabled.set(false);
    }
}
