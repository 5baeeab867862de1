/*
 * Runs onDoingAtTime on the thread that created the timer, at a fixed interval. A background
 * HandlerThread only keeps time: when its delayed message fires, handleMessage posts this Runnable
 * to the creating thread. There, run does the work and schedules the next message. stop clears
 * pending work but keeps the thread, while destroy also quits its looper.
 */
package com.chat.sdk.impl.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class RepeatingTimer implements Handler.Callback, Runnable {

    static final long DEFAULT_TIME_DELAY = 10 * 1000;

    private final long mTimeDelay;
    private Handler mHandler;
    /**
     * This Handler is bound to the looper of the thread that constructs the timer, so that thread
     * must have a looper.
     */
    private final Handler mMain = new Handler();
    private static final int MSG = 1;

    public RepeatingTimer() {
        this(DEFAULT_TIME_DELAY);
    }

    public RepeatingTimer(long timeDelay) {
        this.mTimeDelay = timeDelay;
    }

    public void destroy() {
        this.mMain.removeCallbacks(this);
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler.getLooper().quit();
            this.mHandler = null;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        if (what == MSG) {
            this.mMain.post(this);
        }
        return true;
    }

    @Override
    public void run() {
        this.onDoingAtTime();
        this.sendMsg();
    }

    void sendMsg() {
        this.mHandler.sendEmptyMessageDelayed(MSG, this.mTimeDelay);
    }

    /**
     * 启动定时器任务
     */
    public void start() {
        // A new thread is made on first start, after destroy, or if the old thread has died.
        // Otherwise a message is scheduled only when none is pending, so repeated start calls do
        // not double the rate.
        if (this.mHandler == null || !this.mHandler.getLooper().getThread().isAlive()) {
            HandlerThread mThread = new HandlerThread("timer-thread");
            mThread.start();
            mHandler = new Handler(mThread.getLooper(), this);
            this.sendMsg();
        } else {
            if (!this.mHandler.hasMessages(MSG)) {
                this.sendMsg();
            }
        }
    }

    /**
     * 停止定时器任务
     */
    public void stop() {
        if (this.mMain != null) {
            this.mMain.removeCallbacks(this);
        }
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 在指定时间做的事情 回调到主线程
     */
    protected void onDoingAtTime() {

    }

}
