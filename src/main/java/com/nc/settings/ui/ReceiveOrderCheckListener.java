/*
 * Turns user toggles of the receive-order switch into a server request through the view model.
 */
package com.nc.settings.ui;

import android.widget.CompoundButton;

class ReceiveOrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;
    final SettingsViewModel viewModel;

    ReceiveOrderCheckListener(SettingsFragment fragment, SettingsViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes set from code while the button isn't pressed start no request.
        if (buttonView.isPressed()) {
            viewModel.setReceiveOrderEnabled(isChecked);
        }
    }
}
