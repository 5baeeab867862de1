/*
 * Closes the dialog it was given when the view is clicked; nothing else happens on the click.
 */
package com.nc.home.ui;

import android.app.Dialog;
import android.view.View;

class FortunetellerDismissListener implements View.OnClickListener {

    final FortunetellerHomeFragment fragment;
    final Dialog dialog;

    FortunetellerDismissListener(FortunetellerHomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
