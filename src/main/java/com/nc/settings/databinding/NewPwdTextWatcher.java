/*
 * Carries typed text from the new-password field into viewModel.newPwd, the reverse half of the
 * binding that ModifyPwdBindingImpl sets up by attaching this listener to newPwdEdit.
 */
package com.nc.settings.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.settings.ui.ModifyPwdViewModel;

// Writes the text of newPwdEdit back into viewModel.newPwd
class NewPwdTextWatcher implements InverseBindingListener {
    /**
     * Read on every call rather than cached, so the listener follows whichever view model is
     * currently bound.
     */
    final ModifyPwdBindingImpl binding;

    NewPwdTextWatcher(ModifyPwdBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // current text of newPwdEdit
        String inputNewPwd = TextViewBindingAdapter.getTextString(binding.newPwdEdit);
        ObservableField<String> viewModelNewPwd = null;
        ModifyPwdViewModel viewModel = binding.viewModel;
        // viewModel.newPwd != null
        boolean f_ViewModelNewPwdJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Nothing is written when the view model or its newPwd is missing; otherwise set() marks
        // bit 0x4 dirty in the binding.
        if (viewModelJavaLangObjectNull) {

            viewModelNewPwd = viewModel.newPwd;
            f_ViewModelNewPwdJavaLangObjectNull = (viewModelNewPwd) != (null);
            if (f_ViewModelNewPwdJavaLangObjectNull) {

                viewModelNewPwd.set(inputNewPwd);
            }
        }
    }
}
