/*
 * Observes a phone-existence request for a RetrieveViewModel. onSubscribe stores the Disposable on
 * the model and raises loading, and onFinish lowers it. On success with data.exist, the phone and
 * bean go to onPhoneChecked. Otherwise a fixed message goes into phoneError.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.PhoneExistBean;

import io.reactivex.disposables.Disposable;

class PhoneExistObserver extends BeanObserver<PhoneExistBean> {
    final String phone;

    final RetrieveViewModel viewModel;

    PhoneExistObserver(RetrieveViewModel viewModel, String phone) {
        this.viewModel = viewModel;
        this.phone = phone;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.phoneCheckDisposable = d;

        viewModel.loading.set(true);
    }

    @Override
    public void onNext(PhoneExistBean value) {
        super.onNext(value);
    }

    @Override
    public void onBeanFailure(PhoneExistBean bean) {
        viewModel.phoneError.set(bean.message);
        // notifyChange fires even when the message equals the current value, which
        // ObservableField.set alone would not report.
        viewModel.phoneError.notifyChange();
    }

    @Override
    public void onSuccess(PhoneExistBean bean) {
        super.onSuccess(bean);

        if (bean.data.exist) {
            viewModel.onPhoneChecked(phone, bean);
        } else {
            viewModel.phoneError.set("账户不存在");
            viewModel.phoneError.notifyChange();
        }
    }

    @Override
    public void onFinish() {
        viewModel.loading.set(false);
    }
}
