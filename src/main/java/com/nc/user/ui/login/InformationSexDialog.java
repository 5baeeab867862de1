/*
 * Dialog for picking the user's sex. It binds its layout to a UserInfoViewModel that is shared
 * with InformationFragment, so a choice made here updates the same view model the profile screen
 * shows.
 */
package com.nc.user.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.databinding.InformationSexDialogBinding;
import com.nc.user.ui.login.viewmodel.UserInfoViewModel;
import com.zennovio.UserDialogFragment;

public class InformationSexDialog extends UserDialogFragment implements InformationViewModelHolder
{

    InformationSexDialogBinding binding;

    UserInfoViewModel viewModel;



    /**
     * Called by InformationFragment both when showing the dialog and after recreation. The value
     * must be set before onCreateView, or the binding gets null.
     */
    @Override
    public void setViewModel(UserInfoViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        binding = InformationSexDialogBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
