/*
 * Receives the zipped balance and bank result for WithdrawDepositFragment. It hands both to
 * onDataLoaded, stores the subscription in balanceDisposable, and re-enables the buttons in
 * onFinish.
 */
package com.nc.homesecondary.ui.user;

import com.common.ErrorHandlingObserver;
import com.core.bean.BankInfo;
import com.core.bean.MoneyBean;

import io.reactivex.disposables.Disposable;

class WithdrawBalanceObserver extends ErrorHandlingObserver<Object[]> {

    final WithdrawDepositFragment fragment;

    WithdrawBalanceObserver(WithdrawDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object[] bean) {
        // Index 0 holds the MoneyBean and index 1 the BankInfo, the order in which
        // WithdrawBalanceZipFunction builds the array.
        fragment.onDataLoaded((MoneyBean) bean[0], (BankInfo) bean[1]);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.balanceDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.setButtonsBusy(false);
    }
}
