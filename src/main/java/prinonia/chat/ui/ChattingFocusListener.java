/*
 * Shows the input method whenever the message box gains focus; losing focus does nothing here, and
 * ChatTouchListener does the hiding.
 */
package prinonia.chat.ui;

import android.view.View;

class ChattingFocusListener implements View.OnFocusChangeListener {
    final ChattingFragment fragment;

    ChattingFocusListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.toggleInputMethod(true);
        }
    }
}
