/*
 * Passes the answer adapter's like and dislike taps to the fragment's presenter as praise(1) and
 * praise(2), and shows the fragment's progress dialog only when praise returns true.
 */
package com.nc.homesecondary.ui.quicktest;

import com.nc.homesecondary.adapter.QuickAnswerAdapter;

class AnswerTypeListener implements QuickAnswerAdapter.PraiseListener {
    final QuickAnswerFragment fragment;

    AnswerTypeListener(QuickAnswerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点赞
     */
    @Override
    public void onGoodClick() {
        if (fragment.presenter.praise(1)) {
            fragment.getProgressDialog().show();
        }
    }

    /**
     * 踩
     */
    @Override
    public void onBadClick() {
        if (fragment.presenter.praise(2)) {
            fragment.getProgressDialog().show();
        }
    }
}
