/*
 * Holds the change-password form state and sends the update. onSubmit checks the three fields,
 * then calls updatePassword with the stored auth token on an io thread. The answer is delivered on
 * the main thread to UpdatePasswordObserver, which is given this view model and both passwords;
 * onPasswordUpdated passes them on to the fragment.
 */
package com.nc.settings.ui;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.common.app.UserInfoRegister;
import com.common.utils.ToastManager;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Backs the change-password form. The three fields are written by the form's text watchers.
 */
public class ModifyPwdViewModel extends BaseObservable {
    public final ObservableField<String> oldPwd = new ObservableField<>();
    public final ObservableField<String> newPwd = new ObservableField<>();
    public final ObservableField<String> confirmPwd = new ObservableField<>();

    /**
     * True while the request runs; UpdatePasswordObserver sets it.
     */
    public final ObservableBoolean loading = new ObservableBoolean();

    /**
     * What the form reads: while true, the fields and the submit view are disabled. It is the same
     * object as loading, so the form is locked exactly while the request runs.
     */
    public final ObservableBoolean enabled = loading;

    final ModifyPwdFragment view;

    /**
     * Built on the application context, so it keeps no reference to the activity.
     */
    final UserInfoRegister userInfoRegister;

    public ModifyPwdViewModel(Context context, ModifyPwdFragment view) {
        this.view = view;
        userInfoRegister = new UserInfoRegister(context.getApplicationContext());
    }

    /**
     * Refuses empty fields and a confirmation that differs from the new password before any
     * request; the server checks the old password and the rules of the new one.
     */
    public void onSubmit() {
        // The fields stay null until a watcher writes them. TextUtils.isEmpty treats null and
        // empty alike, but nothing is trimmed, so a password made only of spaces passes.
        String oldPassword = oldPwd.get();
        String newPassword = newPwd.get();
        String confirmPassword = confirmPwd.get();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastManager.show("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastManager.show("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastManager.show("请再次输入新密码");
            return;
        }
        // newPassword is known to be non-empty here. Example: a new value abc with a confirmation
        // abd fails this check, and no request is sent.
        if (!newPassword.equals(confirmPassword)) {
            ToastManager.show("两次输入的新密码不一致");
            return;
        }
        // The confirmation is sent too, after the local match check.
        ChatApiClient.getInstance().updatePassword(userInfoRegister.getAuthToken(), oldPassword, newPassword, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdatePasswordObserver(this, oldPassword, newPassword));
    }

    void onPasswordUpdated(String oldPassword, String newPassword) {
        view.onPasswordUpdated(oldPassword, newPassword);
    }
}
