/*
 * Backs the password-retrieval screen. It validates the bound phone number locally and, if the
 * number passes, asks the server whether it exists, with PhoneExistObserver receiving the answer
 * on the main thread. onPhoneChecked forwards a phone and its PhoneExistBean to the attached
 * navigator.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import api.ChatApiClient;
import com.core.bean.PhoneExistBean;
import com.nc.user.ui.login.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RetrieveViewModel extends LoginBaseViewModel {
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> phoneError = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    /**
     * Disposed in onCleared if it is set and still active.
     */
    Disposable phoneCheckDisposable;
    Context context;

    public RetrieveViewModel(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCleared() {
        if (phoneCheckDisposable != null && !phoneCheckDisposable.isDisposed()) {
            phoneCheckDisposable.dispose();
        }
        super.onCleared();
    }

    public void checkPhone() {
        String phone = this.phone.get();
        String result = LoginUtils.validatePhone(phone, context);
        // A non-null result is the validation message; it is shown and no request is sent.
        if (result != null) {
            phoneError.set(result);
            // Forces a notification even when the same message is set twice in a row.
            phoneError.notifyChange();
            return;
        }
        // subscribeOn comes before observeOn here, unlike in login, but the effect is the same:
        // the request runs on io and callbacks run on main.
        ChatApiClient.getInstance().checkPhoneExist(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PhoneExistObserver(this, phone));
    }

    public void onPhoneChecked(String phone,PhoneExistBean phoneExistBean) {
        // Skipped when no navigator is attached, such as after onCleared.
        if(null!=view){
            view.onPhoneChecked(phone,phoneExistBean);
        }
    }
}
