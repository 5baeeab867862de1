/*
 * Button that disables itself and counts down for five seconds, showing the whole seconds left.
 * When the count ends it re-enables and puts back the text it had when constructed. A static
 * TimeCount holds the button only through a weak reference, so a running timer does not keep a
 * dropped button alive. Detaching the button from the window cancels the timer.
 */
package com.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CodeButton extends AppCompatButton {

    private static final String UNIT_SECOND = "s";

    CharSequence originalText = null;
    private TimeCount timer;

    public CodeButton(Context context) {
        super(context);
        saveOriginalText();
    }

    /**
     * Re-enables the button and stops further ticks, leaving the text at whatever the last tick
     * showed. It returns true whenever a timer has ever been created, even if that timer is not
     * running.
     */
    public boolean cancelTimer() {
        setEnabled(true);
        if (timer != null) {
            timer.cancel();
            return true;
        }
        return false;
    }

    final void saveOriginalText() {
        // Only the text present at construction is captured, and restoreText always puts that text
        // back.
        originalText = getText();
        setEnabled(true);
    }

    void restoreText() {
        setText(originalText);
    }

    public boolean startCountDown() {
        setEnabled(false);
        getTimeCount().start();
        return true;
    }

    public TimeCount getTimeCount() {
        // One timer is made on first use and then reused, so calling start again restarts the
        // five-second count with 1000 ms ticks.
        return timer != null ? timer : (timer = new TimeCount(5000L, 1000L, this));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    void setNumText(CharSequence text) {
        super.setText(text);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    private static final class TimeCount extends CountDownTimer {
        WeakReference<CodeButton> buttonRef;

        public TimeCount(long millisInFuture, long countDownInterval, CodeButton button) {
            super(millisInFuture, countDownInterval);
            buttonRef = new WeakReference<>(button);
        }

        private CharSequence formatTime(long millisUntilFinished) {
            // Integer division drops the remainder, so 3999 ms left shows as "3s".
            return new StringBuilder()
                    .append(millisUntilFinished / 1000)
                    .append(UNIT_SECOND);
        }

        @Override
        public void onFinish() {
            // The button may already be collected, in which case the tick or finish does nothing.
            CodeButton button = buttonRef.get();
            if (button != null) {
                button.setEnabled(true);
                button.restoreText();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CodeButton button = buttonRef.get();
            if (button != null) {
                button.setNumText(formatTime(millisUntilFinished));
            }
        }
    }

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        saveOriginalText();
    }

    public CodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveOriginalText();
    }

}
