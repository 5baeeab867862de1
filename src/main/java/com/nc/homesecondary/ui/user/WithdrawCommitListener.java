/*
 * Sends a click on the commit button to WithdrawDepositFragment.commitWithdraw, which validates
 * the amount and starts the request.
 */
package com.nc.homesecondary.ui.user;

import android.view.View;

class WithdrawCommitListener implements View.OnClickListener {

    final WithdrawDepositFragment fragment;

    WithdrawCommitListener(WithdrawDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.commitWithdraw();
    }
}
