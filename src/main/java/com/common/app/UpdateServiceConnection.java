/*
 * Hands AppUpdater the binder of its update service once bound and starts the pending download. If
 * the service disconnects, it clears the binder.
 */
package com.common.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.common.app.aidl.AppUpdateBinder;

class UpdateServiceConnection implements ServiceConnection {

    final AppUpdater owner;

    UpdateServiceConnection(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects the binder of an in-process AppUpdateService.
        owner.binder = (AppUpdateBinder) service;
        owner.startDownloadIfNeeded();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.binder = null;
    }
}
