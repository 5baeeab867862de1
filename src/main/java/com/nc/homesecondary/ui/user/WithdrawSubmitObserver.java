/*
 * Tracks a withdrawal request for WithdrawDepositFragment. The Disposable set on subscribe marks
 * the request as running, onFinish clears it so commitWithdraw accepts the next one, and success
 * is passed to the host through WithdrawListener.
 */
package com.nc.homesecondary.ui.user;

import com.common.BeanObserver;
import com.core.bean.WithdrawResultBean;

import io.reactivex.disposables.Disposable;

class WithdrawSubmitObserver extends BeanObserver<WithdrawResultBean> {

    final WithdrawDepositFragment fragment;

    WithdrawSubmitObserver(WithdrawDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanFailure(WithdrawResultBean withdrawResultBean) {
        super.onBeanFailure(withdrawResultBean);
        // A failed bean re-enables the buttons so the amount can be corrected and sent again.
        fragment.setButtonsBusy(false);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // A network failure ends the request as well, so the user can try again.
        fragment.setButtonsBusy(false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.withdrawDisposable = d;
    }

    @Override
    public void onSuccess(WithdrawResultBean withdrawResultBean) {
        super.onSuccess(withdrawResultBean);
        // The buttons stay disabled on this path. The listener is read once into a local because
        // onDetach may already have set it to null.
        WithdrawListener listener = fragment.listener;
        if (listener != null)
            listener.onWithdrawSuccess();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.withdrawDisposable = null;
    }
}
