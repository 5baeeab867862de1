/*
 * Forwards a click on a praise row's second control to the adapter's praise listener as
 * onBadClick; it does nothing when no listener is set.
 */
package com.nc.homesecondary.adapter;

import android.view.View;

class QuickAnswerSecondClickListener implements View.OnClickListener {

    final QuickAnswerAdapter.PraiseHolder holder;

    final QuickAnswerAdapter adapter;

    QuickAnswerSecondClickListener(QuickAnswerAdapter.PraiseHolder holder, QuickAnswerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.praiseListener != null) {
            adapter.praiseListener.onBadClick();
        }
    }

}
