/*
 * Property callback that, on any change it is registered for, reads the message of the fragment's
 * current view model and toasts it.
 */
package com.nc.user.ui.login;

import android.databinding.Observable;
import android.text.TextUtils;

import com.common.utils.ToastManager;
import com.nc.user.ui.login.viewmodel.UserInfoViewModel;

/**
 * Toasts the profile view model's message whenever it is set and not empty.
 */
class InformationFieldCallback extends Observable.OnPropertyChangedCallback
{

    final InformationFragment fragment;

    InformationFieldCallback(InformationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId)
    {
        // The sender is ignored and the view model is fetched fresh. A null view model, or a null
        // or empty message, shows no toast.
        UserInfoViewModel viewModel = fragment.getViewModel();
        String message = viewModel == null ? null : viewModel.message.get();
        if (!TextUtils.isEmpty(message))
        {
            ToastManager.show(message);
        }
    }
}
