/*
 * Shows the success layout and handles both of its buttons in onClick. buttonLogin calls
 * showInformation and buttonBack calls closeFlow, both inherited from BaseLoginFragment.
 */
package com.nc.user.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.databinding.FragmentRegisterSuccessBinding;
import com.nc.user.ui.login.viewmodel.LoginBaseViewModel;

/**
 * Shown after registering: "improve profile" opens the profile editor with the new account's
 * token, "back" closes the flow with the login result.
 */
public class RegisterSuccessFragment extends BaseLoginFragment<LoginBaseViewModel> implements View.OnClickListener
{

    FragmentRegisterSuccessBinding binding;

    @Override
    protected LoginBaseViewModel createViewModel()
    {
        return new LoginBaseViewModel();
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = FragmentRegisterSuccessBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        // This fragment is the listener for both buttons, so onClick tells them apart by comparing
        // the clicked view with the binding's fields.
        binding.buttonLogin.setOnClickListener(this);
        binding.buttonBack.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        applyToolbarStyle(true, "注册成功");
    }

    @Override
    public void onClick(View v)
    {
        // binding is set in inflateView, before any click can arrive. Views other than the two
        // buttons are ignored.
        if (v == binding.buttonLogin)
        {
            showInformation();
        }
        else if (v == binding.buttonBack)
        {
            closeFlow();
        }
    }
}
