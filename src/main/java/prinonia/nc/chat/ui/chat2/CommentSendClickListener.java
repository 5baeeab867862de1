/*
 * Checks the typed comment before sending it. Empty text, or fewer than 3 characters, shows a
 * toast. Otherwise the text goes to the presenter's loadMessages, and the progress dialog opens
 * only when that call returns true.
 */
package prinonia.nc.chat.ui.chat2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.utils.ToastManager;

class CommentSendClickListener implements View.OnClickListener {
    final UserChattingFragment fragment;
    final EditText editText;

    CommentSendClickListener(UserChattingFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastManager.show("评价内容不能为空");
        } else if (text.length() < 3) {
            ToastManager.show("评价内容过短，至少输入3个字");
        } else if (fragment.getPresenter().loadMessages(text)) {
            fragment.getProgressDialog().show();
        }
    }
}
