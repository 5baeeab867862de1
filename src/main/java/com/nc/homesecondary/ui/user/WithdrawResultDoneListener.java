/*
 * Calls onWithdrawBack on the result fragment's host when its done button is clicked.
 */
package com.nc.homesecondary.ui.user;

import android.view.View;

class WithdrawResultDoneListener implements View.OnClickListener {

    final WithdrawResultFragment fragment;

    WithdrawResultDoneListener(WithdrawResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onWithdrawBack();
    }
}
