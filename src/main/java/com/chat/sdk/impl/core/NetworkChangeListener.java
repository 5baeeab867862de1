package com.chat.sdk.impl.core;

/**
 * 网络类型变更监听，由 NetworkMonitor 回调。
 */
public interface NetworkChangeListener {

    /**
     * @param networkType ConnectivityManager 的网络类型，-1 表示没有可用网络
     */
    void onNetworkChanged(int networkType);
}
