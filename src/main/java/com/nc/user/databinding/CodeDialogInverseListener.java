/*
 * Completes two-way binding of the code field: each text change is written into the view model's
 * verificationCode, whose change then marks bit 0x1 for a rebind.
 */
package com.nc.user.databinding;

import android.databinding.ObservableField;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.user.ui.login.viewmodel.CodeLoginViewModel;

class CodeDialogInverseListener implements InverseBindingListener {
    final CodeDialogBindingImpl binding;

    CodeDialogInverseListener(CodeDialogBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(binding.codeEdit);
        // Read at each change; with no view model or no field, the typed text is not stored.
        CodeLoginViewModel viewModel = binding.mViewModel;
        boolean nullable0 = (viewModel != null);
        if (nullable0) {
            ObservableField<String> viewModelVerificationCode = viewModel.verificationCode;
            boolean nullable = (viewModelVerificationCode != null);
            if (nullable) {
                viewModelVerificationCode.set(textString);
            }
        }
    }
}
