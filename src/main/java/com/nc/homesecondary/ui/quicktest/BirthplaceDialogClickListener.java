/*
 * Opens the birthplace picker dialog when the bound view is tapped, hosting it in the child
 * fragment manager of the order user-info fragment.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.zennovio.QuickTestBirthplaceDialog;

class BirthplaceDialogClickListener implements View.OnClickListener {
    final QuickTestOrderUserInfoFragment fragment;

    BirthplaceDialogClickListener(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog's class name is its tag, so a tap while one is already attached finds it and
        // shows nothing new.
        QuickTestBirthplaceDialog dialog = (QuickTestBirthplaceDialog) fragment.getChildFragmentManager().findFragmentByTag(QuickTestBirthplaceDialog.class.getName());
        if (dialog == null) {
            dialog = new QuickTestBirthplaceDialog();
            dialog.show(fragment.getChildFragmentManager(), QuickTestBirthplaceDialog.class.getName());
        }
    }
}
