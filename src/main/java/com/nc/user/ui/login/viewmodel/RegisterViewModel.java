/*
 * Holds the registration form as observable fields and submits it. register reads phone and
 * captcha from the parent model and username and password from here, then validates them in order.
 * It stops at the first failure and shows its hint. Valid input goes to ChatApiClient.register
 * with the app id and nickname. RegisterObserver drives loading and hands a success back through
 * onRegisterSuccess to the view.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import api.ChatApiClient;

import com.common.app.AppInfo;
import com.core.bean.RegisterResultBean;
import com.nc.user.ui.login.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterViewModel extends CodeLoginViewModel {

    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableField<String> username = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    /**
     * Starts as an empty string, unlike the other fields, so nickName.get() is not null before
     * anything is entered.
     */
    public final ObservableField<String> nickName = new ObservableField<>("");


    /**
     * Set by RegisterObserver.onSubscribe; each register call replaces it, so only the latest
     * request is kept.
     */
    Disposable disposable;

    public RegisterViewModel(Context context, boolean isRegistration) {
        super(context, null, isRegistration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCleared() {
        // Disposed before super.onCleared so a pending request stops before the model is cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onCleared();
    }

    public void register() {
        String phone = this.phone.get();
        String username = this.username.get();
        String password = this.password.get();
        String captcha = captchaData.get();
        String hint = LoginUtils.checkPhone(phone, context);
        if (hint != null) {
            showError(hint);
            return;
        }
        hint = LoginUtils.checkUsername(username, context);
        if (hint != null) {
            showError(hint);
            return;
        }
        hint = LoginUtils.checkPassword(password, context);
        if (hint != null) {
            showError(hint);
            return;
        }
        // Only emptiness of the captcha is checked here.
        if (TextUtils.isEmpty(captcha)) {
            showError("请先获取验证码");
            return;
        }

        // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
        // observeOn delivers results on the main thread, where the observer sets observable
        // fields.
        ChatApiClient.getInstance().register(phone, username, password, captcha, AppInfo.getAppId(),nickName.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RegisterObserver(this, phone, username));
    }

    public void goToLogin() {
        // Skipped when no view is attached, as are the other view calls below.
        if (view != null) {
            view.showRegisterProtocol();
        }
    }

    public void goToAgreement() {
        if (view != null) {
            view.showRegisterSuccess();
        }
    }

    void onRegisterSuccess(String phone, String username, RegisterResultBean bean) {
        if (view != null) {
            view.onRegisterSucceeded(phone, username, bean);
        }
    }
}
