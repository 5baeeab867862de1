/*
 * Handles the send tap on the reply confirm screen: it reads the fragment's content, shows a toast
 * when the content is null or empty, and otherwise passes it to submitAnswer untrimmed.
 */
package com.nc.homesecondary.ui.quicktest;

import android.text.TextUtils;
import android.view.View;

import com.common.utils.ToastManager;

class ReplyClickListener implements View.OnClickListener {
    final QuickFortunetellerReplyConfirmFragment fragment;

    ReplyClickListener(QuickFortunetellerReplyConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String content = fragment.getContent();
        if (TextUtils.isEmpty(content)) {
            ToastManager.show("回复不能为空...");
        } else {
            fragment.submitAnswer(content);// 发送回复
        }
    }
}
