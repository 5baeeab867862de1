/*
 * Collects a password-reset form: phone and captcha come from CaptchaSendViewModel, and phone2 and
 * password are fields here. reset checks phone, password and phone2 in that order, then requires a
 * captcha, and shows the first failing hint. Valid input goes to ChatApiClient.resetPassword.
 * ResetPasswordObserver drives loading and on success calls onResetSuccess, which passes its
 * second argument and the bean to view.onPasswordReset.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import api.ChatApiClient;

import com.core.bean.ResetPasswordBean;
import com.nc.user.ui.login.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordViewModel extends CaptchaSendViewModel {

    public final ObservableField<String> phone2 = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();

    public final ObservableBoolean loading = new ObservableBoolean();

    /**
     * Set by ResetPasswordObserver.onSubscribe and disposed in onCleared.
     */
    Disposable disposable;

    public ResetPasswordViewModel(Context context, String phone, boolean isRegistration) {
        super(context, phone, isRegistration);
    }

    void onResetSuccess(String phone, String password, ResetPasswordBean bean) {
        if (view != null) {
            view.onPasswordReset(password, bean);
        }
    }

    @Override
    protected void onCleared() {
        // Disposed first so a late result does not reach onResetSuccess after the model is
        // cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onCleared();
    }

    public void reset() {
        String phone = this.phone.get();
        String phone2 = this.phone2.get();
        String password = this.password.get();
        String captcha = captchaData.get();
        String hint = LoginUtils.checkPhone(phone, context);
        if (hint != null) {
            showError(hint);
            return;
        }
        hint = LoginUtils.checkPassword(password, context);
        if (hint != null) {
            showError(hint);
            return;
        }
        hint = LoginUtils.checkUsername(phone2, context);
        if (hint != null) {
            showError(hint);
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            showError("请先获取验证码");
            return;
        }

        // Arguments go in the order phone, captcha, password, phone2, which differs from the order
        // they were checked in.
        ChatApiClient.getInstance().resetPassword(phone, captcha, password, phone2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResetPasswordObserver(this, phone, phone2));
    }

    public void goToLogin() {
        // Only called when a view is attached.
        if (view != null) {
            view.clearBackStack();
        }
    }
}
