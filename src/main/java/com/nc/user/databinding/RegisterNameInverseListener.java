/*
 * Copies the current text of inputName into the view model's password field each time the text
 * watcher installed by FragmentRegisterBindingImpl reports an edit. It reads binding.mViewModel on
 * every call, so it follows later setViewModel calls.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class RegisterNameInverseListener implements InverseBindingListener {
    final FragmentRegisterBindingImpl binding;

    RegisterNameInverseListener(FragmentRegisterBindingImpl binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.password
        //         is viewModel.password = (java.lang.String) callbackArg_0
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(this.binding.inputName);
        boolean viewModelJavaLangObjectNull = false;
        // android.databinding.ObservableField<java.lang.String> viewModel.password
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel
        com.nc.user.ui.login.viewmodel.RegisterViewModel viewModel = binding.mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If the view model or its password field is null, the edit is dropped.
        if (viewModelJavaLangObjectNull) {


            viewModelPassword = viewModel.password;

            if (viewModelPassword != null) {
                // Setting password notifies slot 5, which sets bit 0x20 and schedules inputName to
                // be refreshed from password.
                viewModelPassword.set(((java.lang.String) (callbackArg0)));
            }
        }
    }
}
