/*
 * Supplies one CheckUserInfo per subscription. With stored credentials it calls the chat API's
 * checkUserInfo with the auth token and forwards the reply through the success and error
 * consumers. Without credentials it emits an empty CheckUserInfo at once. Each handled path emits
 * one value and then completes.
 */
package com.nc.home.ui;

import com.common.app.UserInfoRegister;
import com.core.bean.CheckUserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CheckUserInfoObservable implements ObservableOnSubscribe<CheckUserInfo> {
    final LoadingFragment fragment;

    CheckUserInfoObservable(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<CheckUserInfo> emitter) throws Exception {
        UserInfoRegister register = new UserInfoRegister(fragment.getContext());
        if (register.hasCredentials()) {
            String token = register.getAuthToken();
            // The inner request is subscribed inside the outer subscription, and both consumers
            // write to the same emitter.
            api.ChatApiClient.getInstance().checkUserInfo(token).subscribe(
                    new CheckUserInfoSuccessConsumer(this, emitter), new CheckUserInfoErrorConsumer(this, emitter));
        } else {
            emitter.onNext(new CheckUserInfo());
            emitter.onComplete();
        }
    }
}
