/*
 * Send callback that ignores both the success and the error result of a sent message.
 */
package prinonia.nc.chat.ui.chat2;

import com.chat.sdk.impl.custom.MessageSendCallback;
import com.chat.sdk.impl.custom.MyMessageResult;

class EmptySendCallback implements MessageSendCallback {
    final UserChattingFragment fragment;

    EmptySendCallback(UserChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendMessageSuccess(MyMessageResult result) {

    }

    @Override
    public void onSendError(MyMessageResult result) {

    }
}
