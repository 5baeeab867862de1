/*
 * Defines a websocket connection contract. Callers set a Listener and an optional MessageDecoder,
 * then connect, send and close. State changes and incoming text reach them through Listener
 * callbacks.
 */
package com.chat.sdk.impl.core;

import okhttp3.WebSocket;

public interface Connection {

    /**
     * State codes 1 to 5 are also used as Handler message codes in the implementation, where text
     * messages use 16 and 32, so new codes must not collide with any of these.
     */
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;
    int STATE_FAILED = 3;
    int STATE_CLOSING = 4;
    int STATE_CLOSED = 5;

    void setListener(Listener listener);
    void setMessageDecoder(MessageDecoder messageDecoder);

    void reconnect(String url);

    /**
     * 结束 并关闭连接
     */
    void close();

    /**
     * 链接
     *
     * @param url ws socket
     * @return 开始连接
     */
    boolean connect(String url);

    boolean send(String content);

    boolean isConnected();

    int getState();

    interface MessageDecoder {
        /**
         * 对消息进行解码
         */
        Object onMessage(String text, WebSocket webSocket);
    }

    /**
     * Connection 状态变更接口
     */
    interface Listener {

        /**
         * 正在链接
         */
        void onConnecting();

        /**
         * 已连接
         */
        void onConnected();

        /**
         * 即将关闭 还是代表连接正在
         */
        void onClosing();

        /**
         * 已关闭
         */
        void onClosed();

        /**
         * 连接失败
         */
        void onFailed();

        void onMessage(String text);

        void onDispatchMessage(Object jsonObject);
    }


}
