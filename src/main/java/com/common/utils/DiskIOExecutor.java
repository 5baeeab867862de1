/*
 * Wraps one single-thread ExecutorService, so submitted commands run in submission order and never
 * overlap.
 */
package com.common.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs database work one command at a time on a single background thread.
 */
class DiskIOExecutor implements Executor {

    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();

    @Override
    public void execute(@NonNull Runnable command) {
        // A command that throws does not stop later ones, because the pool replaces its thread.
        diskIO.execute(command);
    }
}
