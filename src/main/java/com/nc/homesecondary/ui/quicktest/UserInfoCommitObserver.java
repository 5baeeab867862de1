/*
 * Tracks the saving of the order user info. On success it reports the fragment's orderId to the
 * fragment's QuickTestOrderCallback.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.BeanObserver;
import com.core.bean.CommonCommitDataResultBean;

import io.reactivex.disposables.Disposable;

class UserInfoCommitObserver extends BeanObserver<CommonCommitDataResultBean> {
    final QuickTestOrderUserInfoFragment fragment;

    UserInfoCommitObserver(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommonCommitDataResultBean bean) {
        super.onSuccess(bean);
        // A null listener skips the report. The id comes from the fragment, not from the reply
        // bean.
        QuickTestOrderCallback listener = fragment.listener;
        if (listener != null) {
            listener.onOrderIdChanged(fragment.orderId);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.saveDisposable = d;
    }

    @Override
    public void onFinish() {
        // saveDisposable is cleared before the base onFinish runs.
        fragment.saveDisposable = null;
        super.onFinish();
    }
}
