/*
 * Connects the inherited birthday picker to UserInfoViewModel. A parent passes the view model in
 * through the holder interface, and every date the picker reports is forwarded to it unchanged.
 */
package com.nc.user.ui.login;

import com.nc.user.ui.login.viewmodel.UserInfoViewModel;
import com.zennovio.InformationBirthdayDialog;

import java.util.Date;

/**
 * Birthday picker that writes the chosen date into the shared user-info view model.
 */
public class UserInfoBirthdayDialog extends InformationBirthdayDialog implements InformationViewModelHolder
{

    /**
     * Null until setViewModel runs.
     */
    UserInfoViewModel viewModel;


    @Override
    public void setViewModel(UserInfoViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBirthdayChanged(Date date)
    {
        // The view model must be set first. It is injected on show and again after re-creation by
        // the parent fragment.
        viewModel.updateBirthday(date);
    }
}
