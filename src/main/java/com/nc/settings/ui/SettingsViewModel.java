/*
 * Holds observable state for the settings screen, filled once from UserInfoRegister in the
 * constructor, and routes clicks to a SettingsActions host set through setActions.
 * setReceiveOrderEnabled sends the new flag off the main thread, and ReceiveOrderStatusObserver
 * writes the result back into these fields on the main thread.
 */
package com.nc.settings.ui;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.common.app.AppInfo;
import com.common.app.UserInfoRegister;
import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsViewModel extends BaseObservable {
    public ObservableField<String> accountName = new ObservableField<>();
    public ObservableField<String> versionText = new ObservableField<>();
    public ObservableField<String> receiveOrderText = new ObservableField<>();
    public ObservableBoolean pushEnabled = new ObservableBoolean();
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean isMerchant = new ObservableBoolean();

    /**
     * Null until setActions is called; every click handler and the observer check it before use.
     */
    SettingsActions actions;

    /**
     * Also receives the new receive-order flag after a successful change.
     */
    UserInfoRegister userInfoRegister;

    public SettingsViewModel(Context context) {
        // Only the application context is handed on, so the passed-in context is not kept.
        Context app = context.getApplicationContext();
        userInfoRegister = new UserInfoRegister(app);
        accountName.set(userInfoRegister.getMaskedPhone());
        // A version name of 1.2.0 shows as V1.2.0.
        versionText.set("V" + AppInfo.getVersionName(app));

        // A stored receive-order value of 0 means enabled; every other value reads as disabled.
        receiveOrderText.set(userInfoRegister.getReceiveOrder() == 0 ? "(已开启)" : "(已关闭)");
        pushEnabled.set(userInfoRegister.getReceiveOrder() == 0);
        // Account type 1 is the only value that sets isMerchant.
        isMerchant.set(userInfoRegister.getType() == 1);
    }

    public void onPasswordClick() {
        if (null != actions) {
            actions.openPassword();
        }
    }

    public void onAboutClick() {
        if (null != actions) {
            actions.openAbout();
        }
    }

    public void onFeedbackClick() {
        if (null != actions) {
            actions.openFeedback();
        }
    }

    public void onLogoutClick() {
        if (null != actions) {
            actions.logout();
        }
    }

    void setActions(SettingsActions actions) {
        this.actions = actions;
    }

    public void onNotifyClick() {
        if (null != actions) {
            actions.openNotifications();
        }
    }

    void setReceiveOrderEnabled(boolean enabled) {
        // the server expects "0" for enabled and "1" for disabled
        ChatApiClient.getInstance().changeReceiveOrderStatus(userInfoRegister.getAuthToken(), enabled ? "0" : "1")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReceiveOrderStatusObserver(this, enabled));
    }
}
