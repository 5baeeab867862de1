/*
 * Handles the SMS-code response for CaptchaSendViewModel. The subscription goes into
 * loginDisposable, and sendCodeEnabled is true until onFinish. A failed bean shows its message
 * through showError2. On success the optional listener is told first, then the resend countdown
 * starts, the server message is shown with showError and the returned data is stored in
 * captchaData.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.SendSmsBean;

import io.reactivex.disposables.Disposable;

class SendSmsObserver extends BeanObserver<SendSmsBean> {
    final CaptchaSendViewModel viewModel;

    SendSmsObserver(CaptchaSendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loginDisposable = d;
        viewModel.sendCodeEnabled.set(true);
    }

    @Override
    public void onNext(SendSmsBean sendSmsBean) {
        super.onNext(sendSmsBean);
    }

    @Override
    public void onBeanFailure(SendSmsBean sendSmsBean) {
        viewModel.showError2(sendSmsBean.message);
    }

    @Override
    public void onSuccess(SendSmsBean data) {
        super.onSuccess(data);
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
