/*
 * Connects the inherited birthplace picker to UserInfoViewModel. The view model comes in through
 * the holder interface, and each selected place string is forwarded to it as is.
 */
package com.nc.user.ui.login;

import com.nc.user.ui.login.viewmodel.UserInfoViewModel;
import com.zennovio.InformationBirthplaceDialog;

/**
 * Birthplace picker that forwards the chosen place to the shared user-info view model.
 */
public class UserInfoBirthplaceDialog extends InformationBirthplaceDialog implements InformationViewModelHolder
{

    /**
     * Never created here; it stays null until setViewModel is called.
     */
    UserInfoViewModel viewModel;



    @Override
    public void setViewModel(UserInfoViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlaceSelected(String place)
    {
        // Requires setViewModel to have been called beforehand, or this call throws.
        viewModel.updateBirthPlace(place);
    }
}
