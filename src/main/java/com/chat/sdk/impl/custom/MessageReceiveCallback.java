/*
 * Listener type registered through Api to be handed incoming chat messages.
 */
package com.chat.sdk.impl.custom;

/**
 * 收到消息的回调：其他用户发来的消息，以及未匹配到待发送消息的自己的消息。
 */
public interface MessageReceiveCallback {

    void onReceive(MyMessageResult message);
}
