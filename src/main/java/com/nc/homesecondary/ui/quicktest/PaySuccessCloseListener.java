/*
 * Closes the hosting activity when the close control on the pay-success screen is tapped.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

class PaySuccessCloseListener implements View.OnClickListener {
    final QuickTestOrderPaySuccessFragment fragment;

    PaySuccessCloseListener(QuickTestOrderPaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
