/*
 * Closes the dialog it holds when the view is clicked; nothing else happens on the click.
 */
package com.nc.home.ui;

import android.app.Dialog;
import android.view.View;

class SquareDismissListener implements View.OnClickListener {

    final SquareFragment fragment;
    final Dialog dialog;

    SquareDismissListener(SquareFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
