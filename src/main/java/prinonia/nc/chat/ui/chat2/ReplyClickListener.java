/*
 * Checks the reply typed in the dialog before passing it to the presenter's loadMessages.
 */
package prinonia.nc.chat.ui.chat2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.utils.ToastManager;

class ReplyClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;
    final EditText replyInput;

    ReplyClickListener(FortunetellerChattingFragment fragment, EditText replyInput) {
        this.fragment = fragment;
        this.replyInput = replyInput;
    }

    @Override
    public void onClick(View view) {
        String content = replyInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastManager.show("回复内容不能为空");
            return;
        }
        // The checks run in order: empty text and text under 3 characters each show a toast and
        // stop. For example, "ab" is rejected and "abc" passes.
        if (content.length() < 3) {
            ToastManager.show("回复内容过短，至少输入3个字");
            return;
        }
        // The progress dialog appears only when the presenter accepts the content.
        if (fragment.getPresenter().loadMessages(content)) {
            fragment.getProgressDialog().show();
        }
    }
}
