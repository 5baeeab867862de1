/*
 * Variant of CodeLoginViewModel whose requestLogin sends an SMS code with the phone number and
 * text. The request runs on an io thread, results arrive on the main thread, and SendSmsObserver
 * applies them to this view model.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;

import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CaptchaSendViewModel extends CodeLoginViewModel {
    public CaptchaSendViewModel(Context context, String phone,boolean isRegistration) {
        super(context, phone,isRegistration);
    }

    @Override
    void requestLogin(String phoneNumber, String text) {
        ChatApiClient.getInstance().sendSmsCode(phoneNumber,text).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SendSmsObserver(this));
    }
}
