/*
 * Carries nickname edits from the form back into the view model. On each change it reads
 * nicknameEdit's current text and passes it to setNickName, and it does nothing while the binding
 * has no view model. InformationBindingImpl installs it on nicknameEdit during a full rebind.
 */
package com.nc.user.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.nc.user.ui.login.viewmodel.UserInfoViewModel;

class NicknameWatcher implements InverseBindingListener {
    final InformationBindingImpl binding;

    NicknameWatcher(InformationBindingImpl binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        String nick = TextViewBindingAdapter.getTextString(binding.nicknameEdit);
        UserInfoViewModel user = binding.viewModel;
        boolean nullableViewModel = user != null;
        if (nullableViewModel) {
            user.setNickName(nick);
        }
    }
}
