/*
 * Click handler that, on any click, asks its fragment to send the message typed so far.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    BackClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendTypedMessage();
    }
}
