/*
 * Copies the text of the retrieve layout's phoneEdit into the bound RetrieveViewModel's phone
 * field on each change the text watcher reports. When the model or its phone field is null,
 * nothing is stored. The set notifies slot 0, which marks 0x1 and refreshes only phoneEdit's text.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.user.ui.login.viewmodel.RetrieveViewModel;

class RetrievePhoneListener implements InverseBindingListener {
    final FragmentRetrieveBindingImpl binding;

    RetrievePhoneListener(FragmentRetrieveBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String phoneEditText = TextViewBindingAdapter.getTextString(binding.phoneEdit);
        RetrieveViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            ObservableField<String> viewModelPhone = viewModel.phone;
            if (viewModelPhone != null) {
                viewModelPhone.set(phoneEditText);
            }
        }
    }
}
