/*
 * Retry handler for failed chat items: passes the tapped content to resendMessage and shows a
 * failure toast when it returns false; a true result shows nothing here.
 */
package prinonia.chat.ui;

import com.common.utils.ToastManager;
import prinonia.nc.chat.adapter.ChattingItemAdapter;
import prinonia.nc.chat.data.ChattingContent;

class ResendCallback implements ChattingItemAdapter.OnItemClickListener {
    final ChattingFragment fragment;

    ResendCallback(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ChattingContent chattingContent) {
        boolean result = fragment.resendMessage(chattingContent);
        if (!result) {
            ToastManager.show("重新发送失败");
        }
    }
}
