/*
 * Submit handler for the single-question page: it sends typeId, questionId and title to the
 * listener's onSubmitFull with empty content and scope, without checking any of them for
 * emptiness.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

class SingleSubmitClickListener implements View.OnClickListener {
    final QuestionSingleDetailFragment fragment;

    SingleSubmitClickListener(QuestionSingleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onSubmitFull(fragment.typeId, fragment.questionId, "", fragment.title, "");
    }
}
