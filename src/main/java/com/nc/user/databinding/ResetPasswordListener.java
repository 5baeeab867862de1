/*
 * Pushes the text of the reset layout's passwordEdit into the bound ResetPasswordViewModel's
 * password field each time the text watcher reports a change. With no model or a null password
 * field, the edit is dropped. Setting password notifies slot 5, which marks 0x20 and rebinds
 * passwordEdit's text.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.user.ui.login.viewmodel.ResetPasswordViewModel;

class ResetPasswordListener implements InverseBindingListener {
    final FragmentResetBindingImpl binding;

    ResetPasswordListener(FragmentResetBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String passwordEditText = TextViewBindingAdapter.getTextString(binding.passwordEdit);
        ResetPasswordViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            ObservableField<String> viewModelPassword = viewModel.password;
            if (viewModelPassword != null) {
                viewModelPassword.set(passwordEditText);
            }
        }
    }
}
