/*
 * Base for the login view models. It holds the LoginNavigator that subclasses call back into and
 * drops it when cleared, so their null checks turn later navigation into no-ops.
 */
package com.nc.user.ui.login.viewmodel;

import com.common.BaseBindingFragment;
import com.nc.user.binding.LoginNavigator;

public class LoginBaseViewModel extends BaseBindingFragment {
    LoginNavigator view;

    public void setView(LoginNavigator view) {
        this.view = view;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        view = null;
    }
}
