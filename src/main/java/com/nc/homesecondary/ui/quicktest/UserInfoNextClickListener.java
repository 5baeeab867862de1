/*
 * Passes the next-step tap to the fragment's validateAndSubmit, with no checks of its own.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

class UserInfoNextClickListener implements View.OnClickListener {
    final QuickTestOrderUserInfoFragment fragment;

    UserInfoNextClickListener(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.validateAndSubmit();
    }
}
