/*
 * Gives the app one process-wide chat client that passes every call straight to a single Api:
 * login and logout, the open order, receive listeners and sending. The instance sits in a volatile
 * static, so getInstance reads it without locking, while init is synchronized, so only one thread
 * at a time can replace the client. getInstance throws until init has run.
 */
package com.chat.sdk.impl.api;

import android.content.Context;

import com.chat.sdk.impl.custom.Api;
import com.chat.sdk.impl.custom.ChatWebSocketManager;
import com.chat.sdk.impl.custom.MessageReceiveCallback;
import com.chat.sdk.impl.custom.MessageSendCallback;
import com.chat.sdk.impl.custom.MyMessageResult;
import com.common.R;
import com.common.app.AppInfo;

/**
 * 聊天客户端（单例），界面通过它收发聊天消息。
 * <p>
 * Holds one ChatWebSocketManager built with the application context and the socket base url of the
 * app's setting chat_socket_url; the socket url of a user is that base plus /userId. init must be
 * called once on the main thread (Application.onCreate), because the connection's Handler binds to
 * the Looper of the creating thread.
 */
public class ChatSdkClient {

    /**
     * Volatile so that a thread calling getInstance sees the fully built client that init
     * published, without taking the class lock.
     */
    private static volatile ChatSdkClient sInstance;

    final Api mApi;

    ChatSdkClient(Context context, String socketUrl) {
        mApi = new ChatWebSocketManager(context.getApplicationContext(), socketUrl);
    }

    /**
     * 初始化，在 Application.onCreate 中调用。
     * A later call (a new Application in the same process, as under tests) closes the earlier client
     * and replaces it.
     */
    public static synchronized void init(Context context) {
        // Only the base url is read here; the user's path segment is added later, when connect is
        // called.
        String socketUrl = AppInfo.getSetting(context, R.string.chat_socket_url, "chat_socket_url");
        ChatSdkClient old = sInstance;
        // The new client is published before the old one is closed, so from this point getInstance
        // hands out only the new client.
        sInstance = new ChatSdkClient(context, socketUrl);
        if (old != null) {
            old.clearUser();
        }
    }

    public static ChatSdkClient getInstance() {
        ChatSdkClient instance = sInstance;
        // Throws instead of creating a client lazily, because building one needs a Context and
        // must happen on the main thread.
        if (instance == null) {
            throw new IllegalStateException("ChatSdkClient.init(Context) has not been called");
        }
        return instance;
    }

    /**
     * 登录后连接：用户 id 未变且已连接时不重复连接
     */
    public void setUser(String userId) {
        mApi.connect(userId);
    }

    /**
     * Same as setUser; both names end in Api.connect.
     */
    public void setUserId(String userId) {
        setUser(userId);
    }

    /**
     * 退出登录时断开，之后可再次 setUser
     */
    public void clearUser() {
        mApi.destroy();
    }

    /**
     * 当前打开的订单（null 表示没有），收到该订单的消息时自动回复已读
     */
    public void setOrderId(String orderId) {
        mApi.setDispatchOrderId(orderId);
    }

    public void addMessageReceiveCallback(MessageReceiveCallback callback) {
        mApi.addMessageReceiveCallback(callback);
    }

    public void removeMessageReceiveCallback(MessageReceiveCallback callback) {
        mApi.removeMessageReceiveCallback(callback);
    }

    /**
     * Alias of addMessageReceiveCallback, as removeReceiveCallback is of
     * removeMessageReceiveCallback.
     */
    public void addReceiveCallback(MessageReceiveCallback callback) {
        addMessageReceiveCallback(callback);
    }

    public void removeReceiveCallback(MessageReceiveCallback callback) {
        removeMessageReceiveCallback(callback);
    }

    public void sendMessage(MyMessageResult message, MessageSendCallback callback) {
        mApi.sendMessage(message, callback);
    }
}
