/*
 * Download button of the update dialog; it calls AppUpdater.startUpdate to start and bind the
 * update service.
 */
package com.common.app;

import android.content.DialogInterface;

class StartUpdateOnClickListener implements DialogInterface.OnClickListener {

    final AppUpdater updater;

    StartUpdateOnClickListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updater.startUpdate();
    }
}
