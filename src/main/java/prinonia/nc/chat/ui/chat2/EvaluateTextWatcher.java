/*
 * Text watcher that keeps a character counter beside the evaluation input up to date while the
 * user types.
 */
package prinonia.nc.chat.ui.chat2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

class EvaluateTextWatcher implements TextWatcher {
    final FortunetellerChattingFragment fragment;
    final TextView countView;

    EvaluateTextWatcher(FortunetellerChattingFragment fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A null or empty sequence counts as 0, and typing "abc" shows "3/200". The 200 is only
        // displayed; this watcher does not cut longer text.
        int length = TextUtils.isEmpty(charSequence) ? 0 : charSequence.length();
        countView.setText(length + "/200");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
