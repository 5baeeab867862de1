/*
 * Copies what the user types into the confirmation field onto the view model, completing the
 * two-way binding that ModifyPwdBindingImpl sets up when it attaches this listener to
 * confirmPwdEdit.
 */
package com.nc.settings.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.settings.ui.ModifyPwdViewModel;

// Writes the text of confirmPwdEdit back into viewModel.confirmPwd
class ConfirmPwdTextWatcher implements InverseBindingListener {
    /**
     * Owner of the edit and of the current view model, read anew on each change so a later
     * setViewModel takes effect.
     */
    final ModifyPwdBindingImpl binding;

    ConfirmPwdTextWatcher(ModifyPwdBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // current text of confirmPwdEdit
        String inputPwd2 = TextViewBindingAdapter.getTextString(binding.confirmPwdEdit);
        ObservableField<String> viewModelConfirmPwd = null;
        ModifyPwdViewModel viewModel = binding.viewModel;
        // viewModel.confirmPwd != null
        boolean f_ViewModelPwd2JavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model or no confirmPwd field the typed text is dropped; otherwise set()
        // leads the binding to mark bit 0x8 dirty.
        if (viewModelJavaLangObjectNull) {

            viewModelConfirmPwd = viewModel.confirmPwd;
            f_ViewModelPwd2JavaLangObjectNull = (viewModelConfirmPwd) != (null);
            if (f_ViewModelPwd2JavaLangObjectNull) {

                viewModelConfirmPwd.set(inputPwd2);
            }
        }
    }
}
