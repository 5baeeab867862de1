/*
 * Retries a failed websocket connection on each timer tick. When the manager has a url, its
 * connection is in the failed state, the network monitor is listening, and an active network is
 * available, it calls the manager's connect with the stored url.
 */
package com.chat.sdk.impl.core;

import android.util.Log;

class NetworkReconnectTimer extends RepeatingTimer {

    final WebSocketManager manager;

    NetworkReconnectTimer(WebSocketManager manager) {
        this.manager = manager;
    }

    private boolean tryReconnect() {
        if (this.manager.networkMonitor != null && this.manager.networkMonitor.isReceiverRegistered() && this.manager.networkMonitor.isActiveNetworkAvailable()) {
            this.manager.connect(this.manager.url);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDoingAtTime() {
        Log.i(WebSocketManager.TAG, "network timer loop connect");

        if(this.manager.url!=null && this.manager.connection!=null && this.manager.connection.getState() == Connection.STATE_FAILED){
            this.tryReconnect();
        }
    }
}
