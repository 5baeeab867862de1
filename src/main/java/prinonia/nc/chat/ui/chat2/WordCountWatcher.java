/*
 * Keeps a "typed/200" counter in step with an edit field; only onTextChanged acts.
 */
package prinonia.nc.chat.ui.chat2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

class WordCountWatcher implements TextWatcher {
    final TextView countView;
    final UserChattingFragment fragment;

    WordCountWatcher(UserChattingFragment fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or empty text counts as 0, and 12 characters show "12/200". The 200 is display only
        // and does not limit input.
        int length = TextUtils.isEmpty(s) ? 0 : s.length();
        countView.setText(length + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
