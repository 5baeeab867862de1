/*
 * Finishes the hosting activity when the toolbar's home item is clicked.
 */
package com.nc.fortuneteller.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class HomeMenuClickListener implements Toolbar.OnMenuItemClickListener {

    final FortunetellerDetailsFragment fragment;

    HomeMenuClickListener(FortunetellerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            fragment.getActivity().finish();
        }
        // Returns true for every item, so all toolbar menu clicks are reported as handled.
        return true;
    }
}
