/*
 * Shows the service dialog on click, but only if the service list has items and the dialog is not
 * already visible.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

class ServicePopupClickListener implements View.OnClickListener {

    final FortunetellerDetailsFragment fragment;

    ServicePopupClickListener(FortunetellerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.serviceRecyclerView.getAdapter().getItemCount() > 0 && !fragment.serviceDialog.isShowing())
            fragment.serviceDialog.show();
    }
}
