/*
 * Opens the birthday picker dialog when the bound view is tapped, hosting it in the child fragment
 * manager of the order user-info fragment.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.zennovio.QuickTestBirthdayDialog;

class BirthdayDialogClickListener implements View.OnClickListener {
    final QuickTestOrderUserInfoFragment fragment;

    BirthdayDialogClickListener(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog's class name is its tag, so a tap while one is already attached finds it and
        // shows nothing new.
        QuickTestBirthdayDialog dialog = (QuickTestBirthdayDialog) fragment.getChildFragmentManager().findFragmentByTag(QuickTestBirthdayDialog.class.getName());
        if (dialog == null) {
            dialog = new QuickTestBirthdayDialog();
            dialog.show(fragment.getChildFragmentManager(), QuickTestBirthdayDialog.class.getName());
        }
    }
}
