/*
 * Implements Connection on OkHttp. connect opens a websocket only while no socket is held,
 * SocketEventListener posts each socket event to the handler, and MessageHandler updates the state
 * field and forwards each event to the listener on the handler's thread. The socket reference is
 * set on connect and cleared by close or by a failed or closed event, so reconnect closes first to
 * let connect proceed. State starts as closed and, in this code, is written only inside the
 * handler.
 */
package com.chat.sdk.impl.core;

import android.os.Handler;
import android.os.Message;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

class WebSocketConnection implements Connection {

    static final String TAG = "com.chat.sdk.impl.core.e";


    volatile Connection.MessageDecoder decoder;

    volatile WebSocket socket;

    private Connection.Listener listener;

    volatile int state = Connection.STATE_CLOSED;

    /**
     * Created without an explicit looper, so it binds to the constructing thread's looper, and
     * every listener call happens there.
     */
    final Handler handler = new Handler(new MessageHandler());

    private static final int MSG_TEXT = 16;
    private static final int MSG_DECODED = 32;

    @Override
    public boolean isConnected() {
        // Both checks are needed: after close the socket is null at once, while state still reads
        // connected until the closing and closed events arrive.
        return socket != null && this.getState() == Connection.STATE_CONNECTED;
    }

    @Override
    public void setMessageDecoder(MessageDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean connect(String url) {
        if (socket == null) {
            Request request = new Request.Builder().url(url).build();
            OkHttpClient client = new OkHttpClient.Builder().build();
            // Posted before the socket is built, so listeners hear connecting ahead of the open or
            // failure events that the socket later posts.
            Message.obtain(handler, STATE_CONNECTING).sendToTarget();
            socket = client.newWebSocket(request, new SocketEventListener(this));
            // Shutting down stops the client's executor from taking new tasks; the already
            // enqueued connect still runs, and the pool's threads can end once the work is done.
            client.dispatcher().executorService().shutdown();
            return true;
        } else {
            return false;
        }
    }

    private void closeSocket() {
        if (socket != null) {
            //正常关闭
            socket.close(1000, "closed");
            socket = null;
        }
    }

    @Override
    public void reconnect(String url) {
        this.closeSocket();
        this.connect(url);
    }

    @Override
    public boolean send(String content) {
        if (this.isConnected()) {
            return socket.send(content);
        }
        return false;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 结束 并关闭连接
     */
    @Override
    public void close() {
        this.closeSocket();
    }

    class MessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                default:
                    return false;
                case Connection.STATE_CONNECTING:
                    state = STATE_CONNECTING;
                    if (listener != null) {
                        listener.onConnecting();
                    }
                    return true;
                case Connection.STATE_CONNECTED:
                    state = STATE_CONNECTED;
                    if (listener != null) {
                        listener.onConnected();
                    }
                    return true;

                case Connection.STATE_FAILED:
                    state = STATE_FAILED;
                    socket = null;
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return true;

                case Connection.STATE_CLOSING:
                    state = STATE_CLOSING;
                    if (listener != null) {
                        listener.onClosing();
                    }
                    return true;
                case Connection.STATE_CLOSED:
                    state = STATE_CLOSED;
                    socket = null;
                    if (listener != null) {
                        listener.onClosed();
                    }
                    return true;
                case MSG_TEXT:
                    String content = (String) message.obj;
                    if (listener != null) {
                        listener.onMessage(content);
                    }
                    return true;
                case MSG_DECODED:
                    Object object = message.obj;
                    if (listener != null) {
                        listener.onDispatchMessage(object);
                    }
                    return true;
            }
        }
    }
}
