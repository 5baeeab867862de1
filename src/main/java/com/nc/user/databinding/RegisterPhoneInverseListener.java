/*
 * Copies the current text of inputEmail into the view model's username field each time the text
 * watcher attached by FragmentRegisterBindingImpl reports a change. It reads binding.mViewModel on
 * every call, so it follows later setViewModel calls.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

class RegisterPhoneInverseListener implements InverseBindingListener {
    final FragmentRegisterBindingImpl binding;

    RegisterPhoneInverseListener(FragmentRegisterBindingImpl binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.username
        //         is viewModel.username = (java.lang.String) callbackArg_0
        java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(this.binding.inputEmail);
        boolean viewModelJavaLangObjectNull = false;
        // android.databinding.ObservableField<java.lang.String> viewModel.username
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        // viewModel
        com.nc.user.ui.login.viewmodel.RegisterViewModel viewModel = binding.mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If the view model or its username field is null, the write is skipped.
        if (viewModelJavaLangObjectNull) {


            viewModelUsername = viewModel.username;

            if (viewModelUsername != null) {
                // Setting username notifies slot 3, which sets bit 0x8 and schedules inputEmail to
                // be refreshed from username.
                viewModelUsername.set(((java.lang.String) (callbackArg0)));
            }
        }
    }
}
