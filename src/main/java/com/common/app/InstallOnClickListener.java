/*
 * Install button of the downloaded-APK dialog. It launches AppInstallActivity for the saved path
 * and clears the task when clearTask is set, which AppUpdater passes for forced updates.
 */
package com.common.app;

import android.content.DialogInterface;

class InstallOnClickListener implements DialogInterface.OnClickListener {

    final AppUpdater updater;
    final String apkPath;
    final boolean clearTask;

    InstallOnClickListener(AppUpdater updater, String apkPath, boolean clearTask) {
        this.updater = updater;
        this.apkPath = apkPath;
        this.clearTask = clearTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInstallActivity.launch(updater.activity, apkPath, clearTask);
    }
}
