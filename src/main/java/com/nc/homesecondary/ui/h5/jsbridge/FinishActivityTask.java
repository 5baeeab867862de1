/*
 * Finishes the activity that hosts the bridge's fragment; ExitBridge.exit runs it on the UI
 * thread.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

class FinishActivityTask implements Runnable {

    final ExitBridge bridge;

    FinishActivityTask(ExitBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.getFragment().getActivity().finish();
    }
}
