package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.zennovio.InformationNumberDialog;

class InformationNumberClickListener implements View.OnClickListener {
    final QuickTestOrderUserInfoFragment fragment;

    InformationNumberClickListener(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Looks up the dialog by its class-name tag first, so repeated taps never stack two
        // copies.
        InformationNumberDialog dialog = (InformationNumberDialog) fragment.getChildFragmentManager().findFragmentByTag(InformationNumberDialog.class.getName());
        if (dialog == null) {
            dialog = new InformationNumberDialog();
            dialog.show(fragment.getChildFragmentManager(), InformationNumberDialog.class.getName());
        }
    }
}
