/*
 * Positive-button handler for the test captcha dialog built by TestCaptchaObserver; a click only
 * dismisses the dialog.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final TestCaptchaObserver viewModel;

    DismissListener(TestCaptchaObserver viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
