/*
 * Holds the form state for login or registration by phone and SMS code, building on
 * CaptchaViewModel. Observable fields carry the typed code, the error text and flags to the
 * layout. The captcha bitmap is a plain field that reaches bindings through notifyPropertyChanged.
 * A login click checks the code, then sends either a register-by-code or a login request depending
 * on isRegistration, each handled by an observer built with this view model. An optional
 * LoginCallback is told when the phone validates, when login starts and on cancel.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import api.ChatApiClient;

import com.nc.user.BR;
import com.nc.user.ui.login.LoginCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * View model for logging in or registering with a phone number and an SMS verification code; the
 * captcha image is exposed to layouts as a bindable bitmap.
 */
public class CodeLoginViewModel extends CaptchaViewModel {
    /**
     * Bound to the code input. onLoginClick checks it, login sends it, and a successful phone
     * check clears it.
     */
    public final ObservableField<String> verificationCode = new ObservableField<>();
    /**
     * Error text. It is only written through showError2, which keeps hasError in step with it.
     */
    public final ObservableField<String> message = new ObservableField<>();
    public Bitmap bitmap;
    /**
     * Per showError2, true exactly when message holds non-empty text.
     */
    public final ObservableBoolean hasError = new ObservableBoolean();
    /**
     * Set to false when cancelCountdown2 ends a live countdown.
     */
    public final ObservableBoolean sendCodeEnabled = new ObservableBoolean();

    /**
     * Optional: every use checks for null, so the view model works without a listener.
     */
    LoginCallback listener;

    Disposable loginDisposable;

    Disposable countdownDisposable;

    public CodeLoginViewModel(Context context, String phone, boolean registration) {
        super(context, phone, registration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The password argument is ignored; both branches send the current verificationCode field
     * instead.
     */
    private void login(String password) {
        // Both branches send the phone plus the SMS code; only the endpoint and the result
        // observer differ.
        if (isRegistration) {
            requestRegister(phone.get(), verificationCode.get());
        } else {
            requestLogin(phone.get(), verificationCode.get());
        }
    }

    public void setBitmap(Bitmap bitmap){
        applyBitmap(bitmap);
    }

    /**
     * Always returns true, even when the parent check fails, so callers cannot use the result to
     * block progress.
     */
    @Override
    public boolean validatePhone() {
        // Only on a valid phone: clear the error, clear any typed code, then notify the listener.
        if (super.validatePhone()){
            showError2((String) null);
            verificationCode.set((String) null);
            if (listener != null){
                listener.onPhoneValidated();
            }
        }
        return true;
    }

    /**
     * Only forwards onCancel to the listener; countdownDisposable is left as it is, unlike
     * cancelCountdown2.
     */
    public void resetCountdown(){
        if (listener != null){
            listener.onCancel();
        }
    }

    @Bindable
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Same effect as sendVerificationCode.
     */
    public void sendCode(){
        sendVerificationCode();
    }

    /**
     * Does nothing unless a countdown is still live; when live, it also clears the captcha bitmap
     * and disables sending.
     */
    public void cancelCountdown2(){

        // The isDisposed check makes a second call do nothing. Nulling the field keeps later calls
        // as no-ops until a new countdown is stored.
        if (null != countdownDisposable && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
            countdownDisposable = null;
            setBitmap((Bitmap) null);
            sendCodeEnabled.set(false);
        }
    }

    /**
     * The request is subscribed on the Schedulers.io() scheduler and its result is observed on AndroidSchedulers.mainThread();
     * CaptchaImageObserver receives the result.
     */
    public void sendVerificationCode() {
        // The current field value is sent as it is; no validation runs in this method.
        String phone = this.phone.get();
        // The order of observeOn and subscribeOn does not matter here: subscribeOn moves the
        // upstream request to io wherever it sits in the chain.
        ChatApiClient.getInstance().sendVerificationCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CaptchaImageObserver(this));
    }

    /**
     * An empty or null code shows a message and stops; otherwise the error is cleared before
     * onLoginStarted and the request.
     */
    public void onLoginClick() {
        // This local copy shadows the field and is used only for the emptiness check; login reads
        // the field again.
        String verificationCode = this.verificationCode.get();
        if (TextUtils.isEmpty(verificationCode)) {
            // For example, an empty input sets the message and makes hasError true, and neither
            // onLoginStarted nor a request follows.
            showError2("请输入验证码");
        } else {
            showError2((String) null);
            if (listener != null)
                listener.onLoginStarted();
            login(verificationCode);
        }
    }

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }

    /**
     * A null or empty message clears hasError, so showError2(null) is the way to hide the error.
     */
    void showError2(String m) {
        message.set(m);
        // notifyChange forces a refresh even when the same text is set twice in a row.
        message.notifyChange();
        if (TextUtils.isEmpty(m)) {
            hasError.set(false);
        } else {
            hasError.set(true);
        }
    }

    /**
     * Takes null as well. cancelCountdown2 uses that to clear the captcha image.
     */
    public void applyBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Needed because bitmap is a plain field, not an observable, so bindings only update on
        // this notification.
        notifyPropertyChanged(BR.bitmap);
    }

    /**
     * Login results go to CaptchaObserver.
     */
    void requestLogin(String phoneNumber, String password) {
        ChatApiClient.getInstance().login(phoneNumber, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CaptchaObserver(this));
    }

    /**
     * Registration results go to TestCaptchaObserver rather than CaptchaObserver.
     */
    private void requestRegister(String phoneNumber, String password) {
        ChatApiClient.getInstance().registerByCode(phoneNumber, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TestCaptchaObserver(this));
    }

    /**
     * Only loginDisposable is released here; countdownDisposable is not.
     */
    @Override
    protected void onCleared() {
        // Disposing stops further results from reaching the observer. Nulling the field prevents a
        // second dispose.
        if (loginDisposable != null && !loginDisposable.isDisposed()){
            loginDisposable.dispose();
            loginDisposable = null;
        }
        // The parent's own cleanup runs after this class's.
        super.onCleared();
    }
}
