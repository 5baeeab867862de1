/*
 * Applies the result of a password login to LoginViewModel. Subscribing stores the disposable and
 * raises loading. Each received bean's message is written to errorMessage. A successful login is
 * forwarded with the username and password captured when the request was made, and onFinish lowers
 * loading.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BeanObserver;
import com.core.bean.LoginResultBean;

import io.reactivex.disposables.Disposable;

class LoginObserver extends BeanObserver<LoginResultBean> {

    final LoginViewModel viewModel;
    final String username;
    final String password;

    LoginObserver(LoginViewModel loginViewModel, String username, String password) {

        this.viewModel = loginViewModel;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.loginDisposable = d;
        viewModel.loading.set(true);
    }

    @Override
    public void onNext(LoginResultBean loginResultBean) {
        super.onNext(loginResultBean);
        // Runs for every bean after the base handling, so the server message is shown on success
        // as well as on failure; notifyChange makes an identical message show again.
        viewModel.errorMessage.set(loginResultBean.message);
        viewModel.errorMessage.notifyChange();
    }

    @Override
    public void onBeanFailure(LoginResultBean loginResultBean) {

    }

    @Override
    public void onSuccess(LoginResultBean data) {
        viewModel.onLoginSuccess(username, password, data);
    }

    @Override
    public void onFinish() {
        viewModel.loading.set(false);
    }
}
