/*
 * Hands the submit-button tap to AskQuestionFragment.submitQuestion, with no checks of its own.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

class SubmitQuestionClickListener implements View.OnClickListener {
    final AskQuestionFragment fragment;

    SubmitQuestionClickListener(AskQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitQuestion();
    }
}
