package com.nc.settings.ui;

import com.common.BeanObserver;
import com.core.bean.ChangeReceiveOrderStatusBean;

import io.reactivex.disposables.Disposable;

/**
 * Applies the requested receive-order state only after the server accepts it.
 */
class ReceiveOrderStatusObserver extends BeanObserver<ChangeReceiveOrderStatusBean> {
    final SettingsViewModel viewModel;
    final boolean enabled;

    ReceiveOrderStatusObserver(SettingsViewModel viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public void onBeanFailure(ChangeReceiveOrderStatusBean bean) {
        super.onBeanFailure(bean);
        // On failure the switch goes back to the state it had before the toggle. The toggle left
        // pushEnabled unchanged, so set() alone would not notify the binding.
        viewModel.pushEnabled.set(!enabled);
        viewModel.pushEnabled.notifyChange();
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loading.set(true);
    }

    @Override
    public void onSuccess(ChangeReceiveOrderStatusBean data) {
        super.onSuccess(data);
        viewModel.pushEnabled.set(enabled);
        viewModel.receiveOrderText.set(enabled ? "(已开启)" : "(已关闭)");
        // Uses the same encoding the constructor reads: 0 is on, 1 is off.
        viewModel.userInfoRegister.setReceiveOrder(enabled ? 0 : 1);
        // The screen is told only on success. Failure reports through the base class.
        if (null != viewModel.actions) {
            viewModel.actions.onReceiveStatusChanged(true, enabled);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after success or failure, so loading always ends.
        viewModel.loading.set(false);
    }
}
