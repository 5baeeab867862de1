/*
 * Copies the password edit's current text into the login view model's password observable each
 * time the field changes. The view model is read from the binding at call time, so the watcher
 * follows whichever model is currently set. With a null model or a null password field the edit is
 * simply dropped.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.user.ui.login.viewmodel.LoginViewModel;

class PasswordWatcher implements InverseBindingListener {
    final LoginFragmentBindingImpl binding;

    PasswordWatcher(LoginFragmentBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String password = TextViewBindingAdapter.getTextString(binding.passwordEdit);
        LoginViewModel user = binding.viewModel;
        boolean nullableViewModel = user != null;
        if (nullableViewModel) {
            ObservableField<String> passwordField = user.password;
            boolean nullablePassword = passwordField != null;
            if (nullablePassword) {
                passwordField.set(password);
            }
        }
    }
}
