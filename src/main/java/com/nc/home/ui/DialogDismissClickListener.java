/*
 * Closes the dialog this listener was built with when the clicked view is tapped.
 */
package com.nc.home.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final BaseHomeFragment fragment;
    final Dialog dialog;

    DialogDismissClickListener(BaseHomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
