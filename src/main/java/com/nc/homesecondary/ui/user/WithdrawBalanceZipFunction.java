/*
 * Combines one MoneyBean and one BankInfo from Observable.zip into a two-element array, money
 * first and bank second, which WithdrawBalanceObserver unpacks by index.
 */
package com.nc.homesecondary.ui.user;

import com.core.bean.BankInfo;
import com.core.bean.MoneyBean;

import io.reactivex.functions.BiFunction;

class WithdrawBalanceZipFunction implements BiFunction<MoneyBean, BankInfo, Object[]> {

    final WithdrawDepositFragment fragment;

    WithdrawBalanceZipFunction(WithdrawDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object[] apply(MoneyBean moneyBean, BankInfo bankInfo) throws Exception {
        return new Object[]{moneyBean, bankInfo};
    }
}
