/*
 * Outcome of one sent message, given with each Api.sendMessage call.
 */
package com.chat.sdk.impl.custom;

/**
 * 发送结果回调：服务器回显同一条消息时成功，发送失败或连接失败时出错。
 */
public interface MessageSendCallback {

    void onSendMessageSuccess(MyMessageResult message);

    void onSendError(MyMessageResult message);
}
