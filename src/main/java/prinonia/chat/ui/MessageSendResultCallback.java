/*
 * Passes chat SDK send results back to ChattingFragment for one message: both outcomes call
 * updateMessage with the same content and the SDK result, differing only in the status argument,
 * -1 on error and 0 on success.
 */
package prinonia.chat.ui;

import com.chat.sdk.impl.custom.MessageSendCallback;
import com.chat.sdk.impl.custom.MyMessageResult;

import prinonia.nc.chat.data.ChattingContent;

class MessageSendResultCallback implements MessageSendCallback {
    final ChattingFragment fragment;
    final ChattingContent content;

    MessageSendResultCallback(ChattingFragment fragment, ChattingContent content) {
        this.fragment = fragment;
        this.content = content;
    }


    @Override
    public void onSendError(MyMessageResult myMessageResult) {
        fragment.updateMessage(content, myMessageResult, -1);
    }

    @Override
    public void onSendMessageSuccess(MyMessageResult myMessageResult) {
        fragment.updateMessage(content, myMessageResult, 0);
    }
}
