/*
 * Touches on the chat list take focus from the message box and hide the keyboard; every isBlocked
 * query has these side effects and returns true.
 */
package prinonia.chat.ui;

import prinonia.nc.chat.view.ChatTouchRecyclerView;

class ChatTouchListener implements ChatTouchRecyclerView.TouchBlockListener {
    final ChattingFragment fragment;

    ChatTouchListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isBlocked() {
        fragment.messageInput.clearFocus();
        fragment.toggleInputMethod(false);
        return true;
    }
}
