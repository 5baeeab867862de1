/*
 * Lets the keyboard send the quick answer message: the IME send action sends at once, and a
 * hardware Enter key sends on key-up only.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    final QuickAnswerFragment fragment;

    SubmitEditorActionListener(QuickAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            //发送消息
            fragment.sendMessage();
            handled = true;
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Enter is reported handled on both down and up so the down event is consumed too, but
            // only the up event sends, giving one send per press.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                //按下回车键
                fragment.sendMessage();
            }
            handled = true;
        }
        return handled;
    }
}
