/*
 * Dialog click listener that dismisses the dialog whichever button was pressed; it also keeps a
 * reference to the owning BaseWebViewFragment.
 */
package com.common;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final BaseWebViewFragment fragment;

    DismissDialogListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
