/*
 * Handles a test captcha response for CodeLoginViewModel like the regular captcha flow, with two
 * differences on success. captchaData receives the session UUID instead of the whole data. A
 * cancelable dialog also shows the captcha value, and its only button dismisses it.
 */
package com.nc.user.ui.login.viewmodel;

import android.app.AlertDialog;

import com.common.BeanObserver;
import com.core.bean.TestCaptchaResultBean;

import io.reactivex.disposables.Disposable;

class TestCaptchaObserver extends BeanObserver<TestCaptchaResultBean> {
    final CodeLoginViewModel viewModel;

    TestCaptchaObserver(CodeLoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loginDisposable = d;
        viewModel.sendCodeEnabled.set(true);
    }

    @Override
    public void onNext(TestCaptchaResultBean captchaResultBean) {
        super.onNext(captchaResultBean);
    }

    @Override
    public void onBeanFailure(TestCaptchaResultBean captchaResultBean) {
        viewModel.showError2(captchaResultBean.message);
    }

    @Override
    public void onSuccess(TestCaptchaResultBean data) {
        super.onSuccess(data);
        if (null != viewModel.listener) {
            viewModel.listener.onRequestSuccess();
        }
        viewModel.startCountdown();
        viewModel.showError(data.message);
        viewModel.captchaData.set(data.data.sessionUUID);
        // The dialog is built on the view model's context, so that context must be able to host a
        // dialog window.
        AlertDialog.Builder builder = new AlertDialog.Builder(viewModel.context);
        builder.setTitle("仅用于测试");
        builder.setMessage("验证码：" + data.data.captcha);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DismissListener(this));
        builder.create().show();
    }

    @Override
    public void onFinish() {
        viewModel.sendCodeEnabled.set(false);
    }
}
