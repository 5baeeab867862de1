/*
 * Asks the presenter to load account info. The sync income button is disabled only when
 * loadAccountInfo returns true; on false it stays enabled.
 */
package com.nc.home.ui;

import android.view.View;

class FortunetellerButtonClickListener implements View.OnClickListener {

    final MineFortunetellerFragment fragment;

    FortunetellerButtonClickListener(MineFortunetellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (((FortunetellerHomePresenter) fragment.getPresenter()).loadAccountInfo()) {
            fragment.syncIncomeButton.setEnabled(false);
        }
    }
}
