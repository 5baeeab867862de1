/*
 * Copies the username edit's current text into the login view model's username observable each
 * time the field changes. The view model is read from the binding at call time, so the watcher
 * follows whichever model is currently set. With a null model or a null username field the edit is
 * simply dropped.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.user.ui.login.viewmodel.LoginViewModel;

class UsernameWatcher implements InverseBindingListener {
    final LoginFragmentBindingImpl binding;

    UsernameWatcher(LoginFragmentBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String username = TextViewBindingAdapter.getTextString(binding.usernameEdit);
        LoginViewModel user = binding.viewModel;
        boolean nullableViewModel = user != null;
        if (nullableViewModel) {
            ObservableField<String> usernameField = user.username;
            boolean nullableUsername = usernameField != null;
            if (nullableUsername) {
                usernameField.set(username);
            }
        }
    }
}
