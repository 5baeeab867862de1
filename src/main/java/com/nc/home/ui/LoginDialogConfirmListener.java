/*
 * Closes the login prompt, then routes to the login screen with login type 2 and the current auth
 * token.
 */
package com.nc.home.ui;

import android.app.Dialog;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class LoginDialogConfirmListener implements View.OnClickListener {
    final BaseHomeFragment fragment;
    final Dialog dialog;

    LoginDialogConfirmListener(BaseHomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Navigating with a request code starts the login screen for a result, so the answer
        // returns to the fragment's activity with request code 2.
        ARouter.getInstance().build("/user/aty/login").withInt("extra_login_type", 2).withString("extra_information_token",
                ((BaseHomePresenter) fragment.getPresenter()).getUserInfoRegister().getAuthToken()).
                navigation(fragment.getActivity(), 2);
    }
}
