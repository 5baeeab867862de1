/*
 * On a click of the submit view, sends the quick answer fragment's current message through
 * sendMessage.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final QuickAnswerFragment fragment;

    SubmitClickListener(QuickAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //发送
        fragment.sendMessage();
    }
}
