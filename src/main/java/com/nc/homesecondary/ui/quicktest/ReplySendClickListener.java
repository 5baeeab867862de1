/*
 * Handles the send tap on the reply screen and does nothing until order data has loaded.
 */
package com.nc.homesecondary.ui.quicktest;

import android.text.TextUtils;
import android.view.View;

import com.common.utils.ToastManager;

class ReplySendClickListener implements View.OnClickListener {
    final QuickFortunetellerReplyFragment fragment;

    ReplySendClickListener(QuickFortunetellerReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 校验并提交回复
        if (fragment.orderData != null) {
            // The trimmed text must be non-empty and at most 800 characters: 800 is sent, while
            // 801 only shows the length toast.
            String answer = fragment.answerView.getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                ToastManager.show("回复不能为空...");
            } else if (answer.length() > 800) {
                ToastManager.show("回复不能超过800个字数");
            } else {
                fragment.submitReply(answer);
            }
        }
    }
}
