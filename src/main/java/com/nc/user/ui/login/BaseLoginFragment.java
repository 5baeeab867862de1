/*
 * Base for the login-flow fragments. It implements LoginNavigator only by forwarding every call to
 * the host activity, which is captured in onAttach and dropped in onDetach. It also keeps the
 * host's support ActionBar so subclasses can restyle it per screen. Instances are retained across
 * configuration changes, so onAttach runs again with the new activity and refreshes both
 * references.
 */
package com.nc.user.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.common.BaseBindingFragment;
import com.common.BaseMvvmFragment;
import com.core.bean.LoginResultBean;
import com.core.bean.PhoneExistBean;
import com.core.bean.RegisterResultBean;
import com.core.bean.ResetPasswordBean;
import com.core.bean.UpdateUserInfo;
import com.nc.user.R;
import com.nc.user.binding.LoginNavigator;

public abstract class BaseLoginFragment<VM extends BaseBindingFragment> extends BaseMvvmFragment<VM> implements LoginNavigator
{

    /**
     * Simple name of the concrete subclass, since getClass() is the runtime type, for example
     * InformationFragment.
     */
    final String tagName = getClass().getSimpleName();

    ActionBar actionBar;

    LoginNavigator navigator;

    /**
     * Does nothing when the host has no support ActionBar. dark=true paints the accent colour with
     * the back icon, while false makes the bar transparent with back_dark so it stays visible on
     * light content. The title is set in both cases.
     */
    void applyToolbarStyle(boolean dark, String title)
    {
        if (actionBar != null)
        {
            if (dark)
            {
                actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), com.common.R.color.colorAccent)));
                actionBar.setHomeAsUpIndicator(R.drawable.back);
            }
            else
            {
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                actionBar.setHomeAsUpIndicator(R.drawable.back_dark);
            }
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showRegisterSuccess()
    {
        // All forwarding methods share this null check, so calls made while detached (after
        // onDetach) are silently dropped instead of reaching a dead activity.
        if (navigator != null)
        {
            navigator.showRegisterSuccess();
        }
    }

    @Override
    public void showRetrieve()
    {
        if (navigator != null)
        {
            navigator.showRetrieve();
        }
    }

    @Override
    public void showRegister()
    {
        if (navigator != null)
        {
            navigator.showRegister();
        }
    }

    @Override
    public void showInformation()
    {
        if (navigator != null)
        {
            navigator.showInformation();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host must be an AppCompatActivity that also implements LoginNavigator, or these
        // casts throw ClassCastException. LoginActivity is such a host.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();

        navigator = (LoginNavigator) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Options-menu participation is needed because subclasses style the toolbar from
        // onCreateOptionsMenu. Retaining the instance keeps the fragment, and so its view model,
        // across activity recreation.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Clears the reference to the old activity so a retained fragment does not hold it while
        // detached.
        navigator = null;
    }

    @Override
    public void showLogin()
    {

        if (navigator != null)
        {
            navigator.showLogin();
        }
    }

    @Override
    public void showRegisterProtocol()
    {

        if (navigator != null)
        {
            navigator.showRegisterProtocol();
        }
    }

    @Override
    public void closeFlow()
    {
        if (navigator != null)
        {
            navigator.closeFlow();
        }
    }

    @Override
    public void clearBackStack()
    {
        if (navigator != null)
        {
            navigator.clearBackStack();
        }
    }

    @Override
    public void showResetPassword()
    {
        if (navigator != null)
        {
            navigator.showResetPassword();
        }
    }

    @Override
    public void onLoginSucceeded(String phone, String password, LoginResultBean bean)
    {
        if (navigator != null)
        {
            navigator.onLoginSucceeded(phone, password, bean);
        }
    }

    @Override
    public void onRegisterSucceeded(String phone, String username, RegisterResultBean bean)
    {
        if (navigator != null)
        {
            navigator.onRegisterSucceeded(phone, username, bean);
        }
    }

    @Override
    public void onPasswordReset(String token, ResetPasswordBean bean)
    {
        if (navigator != null)
        {
            navigator.onPasswordReset(token, bean);
        }
    }

    @Override
    public void onUserInfoUpdated(String token, int sex, String name, String birthday, String birthPlace, UpdateUserInfo bean)
    {
        if (navigator != null)
        {
            navigator.onUserInfoUpdated(token, sex, name, birthday, birthPlace, bean);
        }
    }

    @Override
    public void onPhoneChecked(String token, PhoneExistBean bean)
    {
        if (navigator != null)
        {
            navigator.onPhoneChecked(token, bean);
        }
    }

}
