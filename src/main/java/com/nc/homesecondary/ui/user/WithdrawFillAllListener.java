/*
 * Fills the amount field with the loaded withdrawable balance when the fill-all button is tapped,
 * or shows a toast when no balance has loaded or the balance is empty.
 */
package com.nc.homesecondary.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.common.utils.ToastManager;

class WithdrawFillAllListener implements View.OnClickListener {

    final WithdrawDepositFragment fragment;

    WithdrawFillAllListener(WithdrawDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.balanceData == null ||
                TextUtils.isEmpty(fragment.balanceData.cancashMoney)) {
            ToastManager.show("暂无可提现金额");
        } else {
            fragment.moneyEdit.setText(fragment.balanceData.cancashMoney);
        }
    }
}
