/*
 * Marks the chat list as stale whenever a chat message arrives by setting the fragment's
 * pendingRefresh flag. No reload starts from this callback.
 */
package com.nc.home.ui;

import com.chat.sdk.impl.custom.MessageReceiveCallback;
import com.chat.sdk.impl.custom.MyMessageResult;

class ChatMessageReceiveListener implements MessageReceiveCallback {
    final ChatListFragment fragment;

    ChatMessageReceiveListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(MyMessageResult myMessageResult) {
        fragment.pendingRefresh = true;
    }
}
