package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.user.ui.login.viewmodel.ResetPasswordViewModel;

/**
 * Two-way binding for the username field. Each text change copies the edit text into
 * viewModel.phone2 (the new password).
 */
class ResetUsernameListener implements InverseBindingListener {
    final FragmentResetBindingImpl binding;

    ResetUsernameListener(FragmentResetBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Read before the null checks, so the text is fetched even when there is no model to
        // receive it.
        String usernameEditText = TextViewBindingAdapter.getTextString(binding.usernameEdit);
        ResetPasswordViewModel viewModel = binding.viewModel;
        // With no model or no phone2 field, the change is dropped silently.
        if (viewModel != null) {
            ObservableField<String> viewModelUsername = viewModel.phone2;
            if (viewModelUsername != null) {
                viewModelUsername.set(usernameEditText);
            }
        }
    }
}
