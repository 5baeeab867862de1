/*
 * Keyboard handler for the message box that sends on the IME send action or on a hardware Enter
 * key.
 */
package prinonia.chat.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChattingEditorActionListener implements TextView.OnEditorActionListener {
    final ChattingFragment fragment;

    ChattingEditorActionListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.sendMessage();
            return true;
        } else if (event != null) {
            // Enter is consumed on both key-down and key-up but sends only on key-up, so one press
            // sends once; other keys return false and get default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    fragment.sendMessage();
                }
                return true;
            }
        }
        return false;
    }
}
