/*
 * Updates the word counter on the ask-question screen on every text change.
 */
package com.nc.homesecondary.ui.quicktest;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class QuestionLengthWatcher implements TextWatcher {
    final AskQuestionFragment fragment;

    QuestionLengthWatcher(AskQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length against 100; for example, 37 characters gives
        // "37/100". It does not stop typing past 100.
        int length = TextUtils.isEmpty(s) ? 0 : s.length();
        fragment.wordsCount.setText(length + "/100");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
