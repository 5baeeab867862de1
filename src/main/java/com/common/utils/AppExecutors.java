/*
 * Bundles three executors handed out through getters: one for disk work, one for network work and
 * one for main-thread work. The public constructor builds the defaults, with network work on a
 * fixed pool of THREAD_COUNT (3) threads. The private constructor stores whatever three executors
 * it is given, and the final fields keep them for the object's lifetime.
 */
package com.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final int THREAD_COUNT = 3;

    private final Executor diskIO;

    private final Executor mainThread;

    private final Executor networkIO;

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    @VisibleForTesting
    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        this(new DiskIOExecutor(),
                Executors.newFixedThreadPool(THREAD_COUNT),
                new MainThreadExecutor());
    }

    private static class MainThreadExecutor implements Executor {
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Post only queues the command on the main looper, so it runs later even when execute
            // is called from the main thread.
            mainThreadHandler.post(command);
        }
    }

}
