/*
 * Copies the current text of inputPassword into the phone field of the bound view model each time
 * its text watcher fires. Unlike the other two listeners, it reads mViewModel through a
 * CaptchaViewModel cast, so the bound view model must be a CaptchaViewModel or null.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class RegisterPasswordInverseListener implements InverseBindingListener {
    final FragmentRegisterBindingImpl binding;

    RegisterPasswordInverseListener(FragmentRegisterBindingImpl binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.phone
        //         is ((com.nc.user.ui.login.viewmodel.CaptchaViewModel) viewModel).phone = (java.lang.String) callbackArg_0
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(this.binding.inputPassword);
        boolean viewModelJavaLangObjectNull = false;
        // android.databinding.ObservableField<java.lang.String> viewModel.phone
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        // ((com.nc.user.ui.login.viewmodel.CaptchaViewModel) viewModel)
        com.nc.user.ui.login.viewmodel.CaptchaViewModel viewModel = (com.nc.user.ui.login.viewmodel.CaptchaViewModel) binding.mViewModel;


        // A null mViewModel passes the cast unchanged, and the write is then skipped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelPhone = viewModel.phone;

            if (viewModelPhone != null) {
                // Writes the raw text, and an empty field sets an empty string; the set call
                // notifies observers of phone.
                viewModelPhone.set(((java.lang.String) (callbackArg0)));
            }
        }
    }
}
