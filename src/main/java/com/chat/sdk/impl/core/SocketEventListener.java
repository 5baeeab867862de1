/*
 * Turns OkHttp websocket callbacks, which arrive on OkHttp's threads, into messages on the owning
 * connection's handler. State changes and text therefore reach the connection's listener on the
 * handler's thread. Connection state codes double as message codes; text uses 16, or 32 once it
 * has been decoded.
 */
package com.chat.sdk.impl.core;

import android.os.Message;
import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

class SocketEventListener extends WebSocketListener {

    final WebSocketConnection owner;

    SocketEventListener(WebSocketConnection connection) {
        owner = connection;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        t.printStackTrace();
        // The failed-state message makes the owner drop its socket, which lets a later connect
        // create a new one.
        Message.obtain(owner.handler, Connection.STATE_FAILED).sendToTarget();
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Log.i(WebSocketConnection.TAG, "okhttp websocket onMessage bytes:" + bytes);

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.i(WebSocketConnection.TAG, "okhttp websocket onClosed:" + code + ",reason:" + reason);
        Message.obtain(owner.handler, Connection.STATE_CLOSED).sendToTarget();
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.i(WebSocketConnection.TAG, "okhttp websocket onClosing:" + code + ",reason:" + reason);
        Message.obtain(owner.handler, Connection.STATE_CLOSING).sendToTarget();

    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.i(WebSocketConnection.TAG, "okhttp websocket onOpen:" + response);
        Message.obtain(owner.handler, Connection.STATE_CONNECTED).sendToTarget();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.i(WebSocketConnection.TAG, "okhttp websocket onMessage text:" + text);
        if (owner.decoder != null) {
            // The decoder runs here on the socket's thread before the hand-off, so its result
            // object is what the listener receives.
            Object object = owner.decoder.onMessage(text, webSocket);
            // 32: 已解码的消息
            Message.obtain(owner.handler, 32, object).sendToTarget();
        } else {
            // 16: 文本消息
            Message.obtain(owner.handler, 16, text).sendToTarget();
        }
    }

}
