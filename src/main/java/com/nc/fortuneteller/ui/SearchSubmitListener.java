/*
 * Starts a search from the search box's editor action or from the Enter key.
 */
package com.nc.fortuneteller.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Submits the search when the keyboard's search (or enter) key is pressed in the search box.
 */
class SearchSubmitListener implements TextView.OnEditorActionListener {

    final FortunetellerSearchActivity activity;

    SearchSubmitListener(FortunetellerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Soft-keyboard actions arrive with a null event, hence the null check. Only the
        // ACTION_DOWN of Enter counts, so one key press submits once, and returning true consumes
        // it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.submitSearch();
            return true;
        }
        return false;
    }
}
