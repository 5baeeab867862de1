/*
 * Keeps one websocket connection to a url and restores it. As the connection's listener, it
 * forwards each event to an outer listener. On a failed or closed connection it starts a network
 * monitor and a repeating timer, both of which call back to reconnect, and it stops them again
 * when a new attempt begins. The url field doubles as the switch for this: closeConnection clears
 * it so the closed event does not restart monitoring. destroy closes the connection and releases
 * the monitor and timer.
 */
package com.chat.sdk.impl.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class WebSocketManager implements Connection.Listener, NetworkChangeListener {

    static final String TAG = WebSocketManager.class.getName();
    final Context context;
    final Connection connection;

    public WebSocketManager(Context context) {
        this.context = context.getApplicationContext();
        this.connection = new WebSocketConnection();
        this.connection.setListener(this);
    }

    public WebSocketManager(Context context, Connection.Listener listener) {
        this.context = context.getApplicationContext();
        this.connection = new WebSocketConnection();
        this.connection.setListener(this);
        this.listener = listener;
    }

    public void setListener(Connection.Listener listener) {
        this.listener = listener;
    }

    public void setMessageDecoder(Connection.MessageDecoder decoder) {
        connection.setMessageDecoder(decoder);
    }

    /**
     * This is the outer listener; it may be null, in which case events are only logged.
     */
    Connection.Listener listener;

    /**
     * This is the target of reconnects. Null means no connection is wanted, which startMonitoring,
     * the timer and onNetworkChanged all check.
     */
    volatile String url;

    NetworkMonitor networkMonitor;

    RepeatingTimer timer;

    private void releaseResources() {
        if (networkMonitor != null) {
            networkMonitor.removeListener(this);
            if (networkMonitor.isReceiverRegistered()) {
                networkMonitor.stopListening();
            }
            networkMonitor = null;
        }

        // The timer object is kept rather than cleared; its start makes a new thread after
        // destroy, so it can run again.
        if (timer != null) {
            timer.destroy();
        }
        Log.i(TAG, "destroy listen network and timer");
    }

    public synchronized void destroy() {
        //释放掉所有资源
        this.closeConnection();
        this.releaseResources();
    }

    void closeConnection() {
        // Cleared before close so that the closed event which follows finds no url and does not
        // start monitoring.
        url = null;
        if (connection != null) {
            connection.close();
        }
    }

    private NetworkMonitor getNetworkMonitor() {
        if (networkMonitor == null) {
            this.networkMonitor = new NetworkMonitor(context);
            this.networkMonitor.addListener(this);
        }
        return networkMonitor;
    }

    private RepeatingTimer getTimer() {
        if (timer == null) {
            timer = new NetworkReconnectTimer(this);
        }
        return timer;
    }

    public int getConnectionState() {
        return connection.getState();
    }

    public boolean isConnected2() {
        return connection.isConnected();
    }

    private void startMonitoring() {
        if(url!=null) {
            getNetworkMonitor().startListening();
            getTimer().start();
            Log.i(TAG, "start listen network and timer");
        }
    }

    private void stopMonitoring() {
        if (networkMonitor != null) {
            networkMonitor.stopListening();
        }
        if (timer != null) {
            timer.stop();
        }
        Log.i(TAG, "stop listen network and timer");
    }

    @Override
    public void onClosed() {
        Log.i(TAG, "closed");
        if (listener != null) {
            listener.onClosed();
        }
        //监听网络
        this.startMonitoring();
    }

    @Override
    public void onClosing() {
        Log.i(TAG, "closing.......");
        if (listener != null) {
            listener.onClosing();
        }
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "connecting success");
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onConnecting() {
        Log.i(TAG, "connecting.......");
        if (listener != null) {
            listener.onConnecting();
        }

        //停止监听网络
        this.stopMonitoring();
    }

    @Override
    public void onDispatchMessage(Object jsonObject) {
        Log.i(TAG, "onDispatchMessage:" + jsonObject);
        if (listener != null) {
            listener.onDispatchMessage(jsonObject);
        }
    }

    @Override
    public void onFailed() {
        Log.i(TAG, "failed.......");
        if (listener != null) {
            listener.onFailed();
        }
        //连接失败 开始监听 网络状态
        this.startMonitoring();
    }

    @Override
    public void onMessage(String text) {
        Log.i(TAG, "onMessage:" + text);
        if (listener != null) {
            listener.onMessage(text);
        }
    }


    public synchronized void connect(String url) {

        // With the same url, the connection is reopened only when disconnected. For example,
        // calling connect(u) twice while connected does nothing, but after a failure it opens a
        // new socket. A different non-empty url replaces the current one, and a null or empty new
        // url is ignored.
        if (this.url != null && this.url.equals(url)) {
            Log.i(TAG, "invoke connect,url not changed,url:" + url);
            //url 未改变
            int state = this.connection.getState();
            if (state == Connection.STATE_FAILED || state == Connection.STATE_CLOSING || state == Connection.STATE_CLOSED) {
                //连接状态 为 失败状态  重新连接
                Log.i(TAG, "url not changed,but disconnected,start connecting....url:" + url);
                connection.connect(url);
                this.url = url;
            }
        } else if (!TextUtils.isEmpty(url)) {
            Log.i(TAG, "url changed,start connecting....url:" + url);
            // reconnect closes any socket still held first, because connect refuses to open while
            // one is held.
            connection.reconnect(url);
            this.url = url;
        }
    }

    public boolean send(String content) {
        return connection.send(content);
    }

    @Override
    public void onNetworkChanged(int networkType) {
        Log.i(TAG, "network changed:" + networkType);
        //连接状态
        int state;
        // networkType is -1 when no network is usable, so only an available network, together with
        // a wanted url, triggers a connect with the stored url.
        if (networkType >= 0 && this.url != null) {
            if (this.connection != null) {
                state = this.connection.getState();
                if (state == Connection.STATE_FAILED || state == Connection.STATE_CLOSING || state == Connection.STATE_CLOSED) {
                    //断开状态下重新连接
                    this.connection.connect(this.url);
                }
            }
        }
    }
}
