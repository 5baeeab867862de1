/*
 * Copies the ChatTempFragment.WECHAT_ID constant to the clipboard as plain text and shows a toast
 * for success or failure.
 */
package prinonia.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.common.utils.ToastManager;

class CopyWechatClickListener implements View.OnClickListener {
    final ChatTempFragment fragment;

    CopyWechatClickListener(ChatTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getContext() must be non-null, so clicks must arrive while the fragment is attached; a
        // missing clipboard service shows the failure toast instead.
        ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText("Label", ChatTempFragment.WECHAT_ID));
            ToastManager.show("复制微信号成功");
        } else {
            ToastManager.show("复制微信号失败");
        }
    }
}
