/*
 * Creates one SettingsViewModel per fragment and registers itself as its SettingsActions, the
 * interface whose navigation methods are implemented here. Sub-pages replace this page in
 * settings_container with a back-stack entry, and the password form reaches showResult through its
 * target fragment. Logout sets the activity result and closes the screen.
 */
package com.nc.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.common.RouteNavigator;
import com.common.utils.ToastManager;
import com.nc.settings.R;
import com.nc.settings.databinding.SettingsBinding;

/**
 * The settings page: account, receive-order switch (merchants only), version, and the rows that
 * open the sub-pages or log out. The view model outlives the view while a sub-page covers it.
 */
public class SettingsFragment extends BaseFragment implements SettingsActions {

    SettingsViewModel viewModel;

    SettingsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SettingsViewModel(getContext());
        // The view model calls back through this reference; onDestroy clears it.
        viewModel.setActions(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SettingsBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        // The binding's first pass runs after this line. So when pushEnabled is true, the switch
        // flips with this listener already attached, and ReceiveOrderCheckListener sees that
        // change too.
        binding.switchToggle.setOnCheckedChangeListener(new ReceiveOrderCheckListener(this, viewModel));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("设置");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the back reference so the view model no longer calls into a destroyed fragment.
        viewModel.setActions(null);
    }

    /**
     * Puts a sub-page above this one; Back returns here.
     */
    void showPage(Fragment page) {
        // replace destroys this page's view but keeps the fragment and its view model; on Back,
        // onCreateView builds a new binding on the same view model.
        getFragmentManager().beginTransaction()
                .replace(R.id.settings_container, page, page.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showResult(String title, String hint) {
        // The finished form is dropped first, so Back from the result page comes here.
        getFragmentManager().popBackStack();
        showPage(ModifyPwdSuccessFragment.newInstance(title, hint));
    }

    @Override
    public void onReceiveStatusChanged(boolean succeed, boolean enabled) {
        // A failed change shows nothing here.
        if (succeed) {
            ToastManager.show(enabled ? "已开启接单" : "已关闭接单");
        }
    }

    @Override
    public void openAbout() {
        RouteNavigator.openAboutUs(getContext());
    }

    @Override
    public void logout() {
        // Stored user data is cleared through the view model's register before the result is set;
        // finish then delivers modify_type 3 to the caller.
        viewModel.userInfoRegister.clearAll();
        Intent data = new Intent();
        // The home reloads as a guest on type 3.
        data.putExtra("modify_type", 3);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void openFeedback() {
        showPage(new FeedbackFragment());
    }

    @Override
    public void openNotifications() {
        RouteNavigator.openNotice(getActivity(), 4);
    }

    @Override
    public void openPassword() {
        ModifyPwdFragment page = new ModifyPwdFragment();
        // The form reports success back here (showResult).
        page.setTargetFragment(this, 0);
        showPage(page);
    }
}
