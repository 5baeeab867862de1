/*
 * Verification-code dialog bound to a CodeLoginViewModel that the caller supplies. Creating the
 * view binds it and asks the view model to send a code, and destroying the view cancels the view
 * model's countdown, so each view lifetime has one send and one cancel.
 */
package com.nc.user.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.databinding.CodeDialogBinding;
import com.nc.user.ui.login.viewmodel.CodeLoginViewModel;
import com.zennovio.UserDialogFragment;

/**
 * Dialog for entering a verification code, driven by a CodeLoginViewModel set from outside.
 */
public class CodeDialog extends UserDialogFragment
{

    CodeDialogBinding binding;

    CodeLoginViewModel viewModel;


    /**
     * Must be called before the dialog's view is created, because onCreateView and onDestroyView
     * both dereference this field.
     */
    public void setViewModel(CodeLoginViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = CodeDialogBinding.inflate(inflater, container, false);

        binding.setViewModel(viewModel);
        // Runs on every view creation, so a dialog whose view is rebuilt requests a new code each
        // time.
        viewModel.sendCode();
        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Cancelled before super so the countdown stops while the bound views still exist.
        viewModel.cancelCountdown2();
        super.onDestroyView();
    }
}
