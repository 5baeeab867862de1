/*
 * The operations the chat client uses: one socket connection per user, listener registration,
 * sending with a per-message result callback, the open order for read replies, and queries of the
 * connection state.
 */
package com.chat.sdk.impl.custom;

/**
 * 聊天连接对外的操作。
 */
public interface Api {

    void addMessageReceiveCallback(MessageReceiveCallback callback);

    void removeMessageReceiveCallback(MessageReceiveCallback callback);

    /**
     * 以该用户身份连接，地址为基础地址加 /userId
     */
    void connect(String userId);

    /**
     * 断开连接并释放网络监听和定时器，之后仍可再次 connect
     */
    void destroy();

    void sendMessage(MyMessageResult message, MessageSendCallback callback);

    /**
     * 当前打开的订单，收到该订单的消息时回复已读
     */
    void setDispatchOrderId(String orderId);

    String getConnectedUserId();

    boolean isConnected();
}
