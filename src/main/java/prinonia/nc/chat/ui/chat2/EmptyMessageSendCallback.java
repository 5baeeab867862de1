/*
 * Message send callback whose success and error methods both do nothing. It suits sends whose
 * outcome the fragment does not need to act on.
 */
package prinonia.nc.chat.ui.chat2;

import com.chat.sdk.impl.custom.MessageSendCallback;
import com.chat.sdk.impl.custom.MyMessageResult;

class EmptyMessageSendCallback implements MessageSendCallback {
    final FortunetellerChattingFragment fragment;

    EmptyMessageSendCallback(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendMessageSuccess(MyMessageResult messageResult) {

    }

    @Override
    public void onSendError(MyMessageResult messageResult) {

    }
}
