/*
 * Opens the birth-time picker dialog when the bound view is tapped, hosting it in the child
 * fragment manager of the order user-info fragment.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.zennovio.QuickTestBirthTimeDialog;

class BirthTimeDialogClickListener implements View.OnClickListener {
    final QuickTestOrderUserInfoFragment fragment;

    BirthTimeDialogClickListener(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog's class name is its tag, so a tap while one is already attached finds it and
        // shows nothing new.
        QuickTestBirthTimeDialog dialog = (QuickTestBirthTimeDialog) fragment.getChildFragmentManager().findFragmentByTag(QuickTestBirthTimeDialog.class.getName());
        if (dialog == null) {
            dialog = new QuickTestBirthTimeDialog();
            dialog.show(fragment.getChildFragmentManager(), QuickTestBirthTimeDialog.class.getName());
        }
    }
}
