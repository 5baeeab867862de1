/*
 * Backs the password login screen, where username, password, error text and a loading flag are
 * bound fields. login validates the phone number and then the password, and shows the first
 * failure. Otherwise it sends the credentials with the device id. LoginObserver reports back
 * through loading, errorMessage and onLoginSuccess, which hands the result to the attached
 * navigator. Clearing the view model disposes a login still in flight.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import api.ChatApiClient;
import com.core.bean.LoginResultBean;
import com.nc.user.ui.login.util.LoginUtils;

import com.toolkit.device.DeviceInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends LoginBaseViewModel {
    public final ObservableField<String> username = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> errorMessage = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    /**
     * Set by LoginObserver when the login request is subscribed, and disposed in onCleared.
     */
    Disposable loginDisposable;
    Context context;

    public LoginViewModel(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    public void login() {
        String username = this.username.get();
        String password = this.password.get();
        // Each validator returns null when the value is valid, or else a message. The password is
        // checked only after the phone passes, so at most one message is shown.
        String message = LoginUtils.validatePhone(username, context);
        if (message == null) {
            message = LoginUtils.validatePassword(password, context);
            if (message == null) {
                // Network work runs on an io thread and callbacks run on the main thread, where
                // the bound fields are updated.
                ChatApiClient.getInstance().login(this.username.get(), this.password.get(), DeviceInfo.getDeviceId(context))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LoginObserver(this, username, password));
                return;
            }
        }
        // Reached only when a validator returned a message.
        errorMessage.set(message);
        errorMessage.notifyChange();
    }

    public void openRegister() {
        if (view != null) {
            view.showRegister();
        }
    }

    public void openRetrieve() {
        if (view != null) {
            view.showRetrieve();
        }
    }

    void onLoginSuccess(String username, String password, LoginResultBean loginResultBean) {
        // Does nothing once the navigator has been detached, so a result arriving after onCleared
        // is dropped.
        if (view != null) {
            view.onLoginSucceeded(username, password, loginResultBean);
        }
    }

    @Override
    protected void onCleared() {
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
            loginDisposable = null;
        }
        super.onCleared();
    }

}
