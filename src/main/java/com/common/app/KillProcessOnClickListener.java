/*
 * Cancel button of the update dialog. When the update is forced, declining it ends this process;
 * for an optional update the dialog simply closes.
 */
package com.common.app;

import android.content.DialogInterface;
import android.os.Process;

class KillProcessOnClickListener implements DialogInterface.OnClickListener {

    final AppUpdater updater;
    final boolean killOnClose;

    KillProcessOnClickListener(AppUpdater updater, boolean kill) {
        this.updater = updater;
        killOnClose = kill;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (killOnClose)
            Process.killProcess(Process.myPid());
    }
}
