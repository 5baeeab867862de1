/*
 * Lets a screen hand its view model to any profile dialog without knowing the dialog's class.
 */
package com.nc.user.ui.login;

import com.nc.user.ui.login.viewmodel.UserInfoViewModel;

/**
 * A profile dialog that works on the profile screen's view model. The screen injects it on show
 * and again when the dialog is restored.
 */
public interface InformationViewModelHolder
{

    void setViewModel(UserInfoViewModel viewModel);
}
