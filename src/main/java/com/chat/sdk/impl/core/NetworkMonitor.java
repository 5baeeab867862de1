/*
 * Reports Android connectivity in two ways. The availability checks query ConnectivityManager on
 * demand. startListening registers a receiver for connectivity broadcasts, and that receiver
 * notifies the registered listeners only when the active network type differs from the last one
 * seen. Listening is a start/stop pair keyed on the receiver field, so isReceiverRegistered tells
 * whether broadcasts are being watched. Only the application context is held, so the monitor keeps
 * no activity alive.
 */
package com.chat.sdk.impl.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    final Context context;
    final List<NetworkChangeListener> listeners = new ArrayList<>();
    /**
     * This is the last type reported to listeners. It starts at -1, the same value
     * getActiveNetworkType returns with no usable network, so a first broadcast with no network
     * notifies nobody.
     */
    int lastNetworkType = -1;

    ConnectivityReceiver receiver;

    public void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 判断APN网络是否可用
     *
     * @return true 可用
     */
    @SuppressWarnings("deprecation")
    public boolean isMobileAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated like a missing network and yields false.
        NetworkInfo mobileNet = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobileNet != null) {
            return mobileNet.isAvailable();
        }

        return false;
    }

    /**
     * 判断当前网络是否可用
     */
    @SuppressWarnings("deprecation")
    public boolean isActiveNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = cm == null ? null : cm.getActiveNetworkInfo();

        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    public boolean isReceiverRegistered() {
        return receiver != null;
    }

    /**
     * 判断Wifi网络是否可用
     *
     * @return true可用
     */
    @SuppressWarnings("deprecation")
    public boolean isWifiAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNet = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNet != null) {
            return wifiNet.isAvailable();
        }

        return false;
    }

    /**
     * 监听网络变化广播
     */
    public void startListening() {
        // The guard makes repeated calls register only one receiver; stopListening clears the
        // field so a later start registers again.
        if (receiver == null) {
            // 注册 网络连接变更的监听
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new ConnectivityReceiver();
            context.registerReceiver(receiver, mFilter);
        }
    }

    public void stopListening() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    class ConnectivityReceiver extends BroadcastReceiver {

        /**
         * This runs on the main thread because the receiver is registered without a handler.
         * Comparing with lastNetworkType keeps repeated broadcasts for the same network from
         * reaching listeners: wifi then wifi notifies once, while wifi then no network notifies
         * again with -1.
         */
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                int networkType = getActiveNetworkType();
                if (networkType != lastNetworkType) {
                    lastNetworkType = networkType;

                    for (NetworkChangeListener listener : listeners) {
                        listener.onNetworkChanged(networkType);
                    }
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public int getActiveNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not available counts as none and returns -1, which is the
        // value listeners receive when connectivity is lost.
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            return mNetworkInfo.getType();
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return mNetworkInfo;
    }


}
