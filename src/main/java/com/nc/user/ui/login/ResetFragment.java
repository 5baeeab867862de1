/*
 * Hosts the password reset form for a phone passed in the arguments. It builds a
 * ResetPasswordViewModel with that phone, registers itself as the view and LoginCallback, and
 * toasts errorMessage. When the phone is validated, it shows one CodeDialog under the class-name
 * tag and dismisses it on cancel or on a successful code request.
 */
package com.nc.user.ui.login;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.databinding.FragmentResetBinding;
import com.nc.user.ui.login.viewmodel.ResetPasswordViewModel;

/**
 * Reset a forgotten password for the phone checked on the retrieve screen: image code
 * (CodeDialog), SMS code and the new password. On success the activity returns to the login
 * screen.
 */
public class ResetFragment extends BaseLoginFragment<ResetPasswordViewModel> implements LoginCallback
{

    /**
     * The argument key for the phone number; without it the phone check refuses the request.
     */
    public static final String PHONE_ARG = ResetFragment.class.getName() + ".phone";

    FragmentResetBinding binding;

    private final Observable.OnPropertyChangedCallback errorCallback = new MessageToastCallback();

    @Override
    protected ResetPasswordViewModel createViewModel()
    {
        // Missing arguments or a missing key give a null phone, which is passed to the view model
        // as is.
        Bundle args = getArguments();
        // false goes in the position where RegisterFragment passes TEST_SMS_CODE.
        return new ResetPasswordViewModel(getActivity(), args == null ? null : args.getString(PHONE_ARG), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view and listener are set before the dialog lookup, so a restored dialog gets a
        // fully wired view model.
        getViewModel().setView(this);
        getViewModel().setListener(this);
        getViewModel().errorMessage.addOnPropertyChangedCallback(errorCallback);
        // A code dialog restored by the fragment manager has lost its view model.
        CodeDialog dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        // Non-null only after recreation, when the fragment manager has rebuilt the dialog without
        // its view model.
        if (dialog != null)
        {
            dialog.setViewModel(getViewModel());
        }
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = FragmentResetBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        applyToolbarStyle(true, "重置密码");
    }

    @Override
    public void onPhoneValidated()
    {
        // The tag lookup keeps a second dialog from opening while one is already showing.
        if (getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName()) == null)
        {
            CodeDialog dialog = new CodeDialog();
            dialog.setViewModel(getViewModel());
            dialog.show(getChildFragmentManager(), CodeDialog.class.getName());
        }
    }

    @Override
    public void onCancel()
    {
        dismissCodeDialog();
    }

    @Override
    public void onLoginStarted()
    {
    }

    @Override
    public void onRequestSuccess()
    {
        dismissCodeDialog();
    }

    /**
     * Dismisses whichever CodeDialog holds the tag, including a restored one. With no dialog
     * showing it does nothing.
     */
    void dismissCodeDialog()
    {
        DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null)
        {
            // Allowing state loss lets this run after the host's state has been saved, where
            // dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy()
    {
        // Mirrors the add in onCreate, so the view model stops toasting through this screen.
        getViewModel().errorMessage.removeOnPropertyChangedCallback(errorCallback);
        super.onDestroy();
    }
}
