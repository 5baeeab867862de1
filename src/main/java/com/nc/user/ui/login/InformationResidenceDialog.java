/*
 * Reuses the birthplace picker dialog. It overrides onPlaceSelected so the chosen place goes to
 * the view model's updateAddress.
 */
package com.nc.user.ui.login;

import com.nc.user.ui.login.viewmodel.UserInfoViewModel;
import com.zennovio.InformationBirthplaceDialog;

/**
 * Residence picker: the same province and city wheels as the birthplace picker, writing the
 * chosen place into the view model's address.
 */
public class InformationResidenceDialog extends InformationBirthplaceDialog implements InformationViewModelHolder
{

    UserInfoViewModel viewModel;

    @Override
    public void setViewModel(UserInfoViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlaceSelected(String place)
    {
        // A selection made before setViewModel is called is dropped.
        if (viewModel != null)
        {
            viewModel.updateAddress(place);
        }
    }
}
