/*
 * When the answer input gains focus, scrolls the fragment's list to position 0; losing focus does
 * nothing.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

class QuickAnswerFocusListener implements View.OnFocusChangeListener {
    final QuickAnswerFragment fragment;

    QuickAnswerFocusListener(QuickAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.scrollToPosition(0);
        }
    }
}
