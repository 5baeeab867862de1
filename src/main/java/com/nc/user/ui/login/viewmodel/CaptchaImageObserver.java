/*
 * Receives a captcha image response for CodeLoginViewModel and decodes its bytes into a bitmap for
 * the view model. The subscription is kept in countdownDisposable, and sendCodeEnabled stays true
 * from subscription until the stream errors or completes.
 */
package com.nc.user.ui.login.viewmodel;

import android.graphics.BitmapFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

class CaptchaImageObserver implements Observer<ResponseBody> {
    final CodeLoginViewModel viewModel;

    CaptchaImageObserver(CodeLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.countdownDisposable = d;
        viewModel.sendCodeEnabled.set(true);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // BitmapFactory.decodeStream returns null when the bytes are not a decodable image, so
        // setBitmap can receive null.
        viewModel.setBitmap(BitmapFactory.decodeStream(responseBody.byteStream()));
    }

    @Override
    public void onError(Throwable e) {
        // The fixed message replaces the throwable's own text. onComplete does not run after an
        // error, so the flag is reset here as well.
        viewModel.showError2("获取验证码失败");
        viewModel.sendCodeEnabled.set(false);
    }

    @Override
    public void onComplete() {
        viewModel.sendCodeEnabled.set(false);
    }
}
