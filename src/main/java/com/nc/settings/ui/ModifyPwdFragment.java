/*
 * The change-password form page. It inflates ModifyPwdBinding with itself and a
 * ModifyPwdViewModel; the view model sends the request and forwards onPasswordUpdated here, which
 * sets the activity result and hands control to the target fragment.
 */
package com.nc.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.nc.settings.databinding.ModifyPwdBinding;

/**
 * The change-password form. On success the activity result tells the home the new password, and
 * the settings page shows the success page in place of the form.
 */
public class ModifyPwdFragment extends BaseFragment {

    ModifyPwdViewModel viewModel;

    ModifyPwdBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built in onCreate, not onCreateView, so a rebuilt view reuses the same
        // view model and its typed fields.
        viewModel = new ModifyPwdViewModel(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ModifyPwdBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("修改密码");
    }

    /**
     * Needs the target fragment set by SettingsFragment.openPassword; without a SettingsActions
     * target, the call at the end throws.
     */
    void onPasswordUpdated(String oldPassword, String newPassword) {
        // A page closed before the answer came has no activity left to tell.
        if (!isAdded()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("modify_type", 2);
        data.putExtra("modify_type_modify_success_old_password", oldPassword);
        data.putExtra("modify_type_modify_success_new_password", newPassword);
        // setResult only stores the result; the home receives it when the activity finishes.
        getActivity().setResult(Activity.RESULT_OK, data);
        ((SettingsActions) getTargetFragment()).showResult("密码修改成功", "下次登录请使用新密码");
    }
}
