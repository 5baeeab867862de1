/*
 * Any click on the attached view finishes the activity hosting the fragment, closing that whole
 * screen along with the fragment.
 */
package com.nc.settings.ui;

import android.view.View;

class ModifyPwdSuccessClickListener implements View.OnClickListener {
    final ModifyPwdSuccessFragment fragment;

    ModifyPwdSuccessClickListener(ModifyPwdSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
