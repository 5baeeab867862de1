/*
 * Records the scope picked in the question-scope list as the fragment's selectedScope, replacing
 * any earlier pick.
 */
package com.nc.homesecondary.ui.quicktest;

import com.nc.homesecondary.adapter.QuestionScopeAdapter;

class QuestionTypeSelectListener implements QuestionScopeAdapter.OnScopeSelectedListener {
    final AskQuestionFragment fragment;

    QuestionTypeSelectListener(AskQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScopeSelected(String scope) {
        fragment.selectedScope = scope;
    }
}
