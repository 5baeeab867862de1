/*
 * Forwards a full question submission to the fragment's host listener, pairing the current
 * question with the chosen master.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

/**
 * 问题 + 大师 的提问
 */
class FeedbackReplyClickListener implements View.OnClickListener {
    final FeedbackDetailFragment fragment;

    FeedbackReplyClickListener(FeedbackDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // If host, serviceInfo or masterPrice is null the click ends silently, so all three must
        // be loaded before a submission goes out.
        QuickTestActionListener listener = fragment.host;
        if (listener == null) {
            return;
        }
        if (fragment.serviceInfo == null) {
            return;
        }
        if (fragment.masterPrice == null) {
            return;
        }

        /*
         * 提问 + 大师
         */
        listener.onSubmitFull(fragment.typeId, fragment.questionId, "", fragment.questionTitle, fragment.masterId);
    }
}
