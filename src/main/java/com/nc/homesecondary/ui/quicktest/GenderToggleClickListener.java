/*
 * Switches the gender choice on the user-info form each time the gender view is tapped.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

class GenderToggleClickListener implements View.OnClickListener {
    final QuickTestOrderUserInfoFragment fragment;

    GenderToggleClickListener(QuickTestOrderUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CharSequence gender = fragment.genderView.getText();
        // An empty label or "女" passes true to selectSex; any other text passes false.
        if (gender.length() == 0 || gender.equals("女")) {
            fragment.selectSex(true);
        } else {
            fragment.selectSex(false);
        }
    }
}
