/*
 * Carries typed text from the old-password field into viewModel.oldPwd, the reverse half of the
 * binding that ModifyPwdBindingImpl sets up by attaching this listener to oldPwdEdit.
 */
package com.nc.settings.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.settings.ui.ModifyPwdViewModel;

// Writes the text of oldPwdEdit back into viewModel.oldPwd
class OldPwdTextWatcher implements InverseBindingListener {
    /**
     * Read on every call rather than cached, so the listener follows whichever view model is
     * currently bound.
     */
    final ModifyPwdBindingImpl binding;

    OldPwdTextWatcher(ModifyPwdBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // current text of oldPwdEdit
        String inputOldPwd = TextViewBindingAdapter.getTextString(binding.oldPwdEdit);
        ObservableField<String> viewModelOldPwd = null;
        ModifyPwdViewModel viewModel = binding.viewModel;
        // viewModel.oldPwd != null
        boolean f_ViewModelOldPwdJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Nothing is written when the view model or its oldPwd is missing; otherwise set() marks
        // bit 0x1 dirty in the binding.
        if (viewModelJavaLangObjectNull) {

            viewModelOldPwd = viewModel.oldPwd;
            f_ViewModelOldPwdJavaLangObjectNull = (viewModelOldPwd) != (null);
            if (f_ViewModelOldPwdJavaLangObjectNull) {

                viewModelOldPwd.set(inputOldPwd);
            }
        }
    }
}
