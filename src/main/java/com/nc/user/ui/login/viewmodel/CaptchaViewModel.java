/*
 * Holds the phone number, error text and captcha data bound to a code-entry screen, plus a
 * 60-second resend countdown. startCountdown disables the button and starts a lazily created timer
 * that writes the remaining seconds into countdownText every half second. When the timer runs out,
 * the button is re-enabled and the label restored. Clearing the view model cancels the timer.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;

import com.nc.user.ui.login.util.LoginUtils;

public class CaptchaViewModel extends LoginBaseViewModel {
    static final String SECONDS_SUFFIX = "s";
    static final String GET_CODE_TEXT = "获取验证码";
    public final Context context;
    /**
     * Created on first use by getCountdownTimer and reused for every later countdown.
     */
    private CountdownTimer countdownTimer;
    final boolean isRegistration;

    /**
     * Shows GET_CODE_TEXT while idle, and the remaining seconds such as "59s" while counting down.
     */
    public final ObservableField<String> countdownText = new ObservableField<>(GET_CODE_TEXT);
    public final ObservableBoolean buttonEnabled = new ObservableBoolean(true);
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> errorMessage = new ObservableField<>();
    public final ObservableField<String> captchaData = new ObservableField<>();

    public CaptchaViewModel(Context context, String phone,boolean isRegistration) {
        this.context = context;
        this.phone.set(phone);
        this.isRegistration=isRegistration;
    }

    private final class CountdownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        private String formatSeconds(long millisUntilFinished) {
            // Subtracting 250 ms before integer division biases the value down. With 59999 ms
            // left, 59749 / 1000 = 59. Anything under 1250 ms gives 0, because Java division
            // truncates toward zero even for the negative numerator below 250 ms.
            long seconds = (millisUntilFinished - 250) / 1000;
            return seconds + SECONDS_SUFFIX;
        }

        @Override
        public void onFinish() {
            resetCountdown();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countdownText.set(formatSeconds(millisUntilFinished));
        }
    }

    private void resetCountdown() {
        buttonEnabled.set(true);
        countdownText.set(GET_CODE_TEXT);
    }

    /**
     * Leaves countdownText as it is; only onFinish, through resetCountdown, restores the label.
     */
    private void cancelCountdown() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        buttonEnabled.set(true);
    }


    @Override
    protected void onCleared() {
        cancelCountdown();
        super.onCleared();
    }

    public CountdownTimer getCountdownTimer() {
        if (countdownTimer == null) {
            // 60 000 ms in total with a tick every 500 ms, so the label is refreshed about twice
            // per displayed second.
            countdownTimer = new CountdownTimer(60 * 1000, 500);
        }
        return countdownTimer;
    }

    public boolean validatePhone() {
        String result = LoginUtils.validatePhone(phone.get(), context);
        // LoginUtils.validatePhone returns null for a valid number and otherwise the message to
        // show.
        if (result == null) {
            return true;
        } else {
            showError(result);
            return false;
        }
    }

    void startCountdown() {
        CountdownTimer countdownTimer = getCountdownTimer();
        countdownTimer.start();
        buttonEnabled.set(false);
    }

    public void showError(String message) {
        errorMessage.set(message);
        // ObservableField.set does not notify when the new value is the same object as the current
        // one, so notifyChange forces a repeated message to be shown again.
        errorMessage.notifyChange();
    }
}
