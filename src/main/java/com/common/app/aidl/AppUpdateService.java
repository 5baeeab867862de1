/*
 * Hosts an AppUpdateBinder for as long as the service lives. The static helpers start or bind it
 * through an explicit intent, onBind hands every client the same binder, and onDestroy cancels
 * that binder's work.
 */
package com.common.app.aidl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 后台下载安装包的服务；界面通过 {@link AppUpdateBinder} 开始下载和监听进度
 */
public class AppUpdateService extends Service {

    private AppUpdateBinder binder;

    public static void start(Context context) {
        context.startService(new Intent(context, AppUpdateService.class));
    }

    public static void bind(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, AppUpdateService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbind(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which the system always runs before onBind, so every client
        // receives this single instance and never null.
        binder = new AppUpdateBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky, so the system does not recreate the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.cancel();
        super.onDestroy();
    }
}
