/*
 * Shows a static agreement layout under a toolbar title. It has no data binding, and the bare
 * LoginBaseViewModel it creates is used by nothing in this class.
 */
package com.nc.user.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.R;
import com.nc.user.ui.login.viewmodel.LoginBaseViewModel;

/**
 * The registration agreement. It sits on the register back stack, so Back returns to the form.
 */
public class RegisterProtocolFragment extends BaseLoginFragment<LoginBaseViewModel>
{

    @Override
    protected LoginBaseViewModel createViewModel()
    {
        return new LoginBaseViewModel();
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // With attachToRoot false, the container only supplies layout parameters, and the caller
        // attaches the returned view.
        return inflater.inflate(R.layout.frag_register_protocol, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The true flag is passed as in the other login-flow screens, together with the agreement
        // title.
        applyToolbarStyle(true, getString(R.string.user_protocol_title));
    }
}
