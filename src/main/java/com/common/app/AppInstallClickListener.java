/*
 * Handles the button of the unknown-sources dialog by opening the system screen where the user
 * lets this app install packages. It is started for a result, so AppInstallActivity checks again
 * on return.
 */
package com.common.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class AppInstallClickListener implements DialogInterface.OnClickListener {

    final AppInstallActivity activity;

    AppInstallClickListener(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        // request code 1 makes the activity re-check the install permission on return
        activity.startActivityForResult(intent, 1);
    }
}
