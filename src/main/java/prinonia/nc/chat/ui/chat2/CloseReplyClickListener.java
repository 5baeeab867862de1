/*
 * Click handler that dismisses the fragment's reply dialog without reading or sending the text in
 * it.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class CloseReplyClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    CloseReplyClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.replyDialog.dismiss();
    }
}
