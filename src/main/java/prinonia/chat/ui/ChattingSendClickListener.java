/*
 * Send button handler; each click calls sendMessage, the same call the keyboard send action makes.
 */
package prinonia.chat.ui;

import android.view.View;

class ChattingSendClickListener implements View.OnClickListener {
    final ChattingFragment fragment;

    ChattingSendClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendMessage();
    }
}
