/*
 * Hosts the registration form. It builds a RegisterViewModel and registers itself as the view
 * model's view and LoginCallback, and it toasts errorMessage. When the phone passes its check, it
 * shows one CodeDialog in the child fragment manager, tagged with the class name and wired to the
 * same view model. Cancel or a successful code request dismisses that dialog. The tag is what ties
 * showing, restoring and dismissing together.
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

import com.nc.user.databinding.FragmentRegisterBinding;
import com.nc.user.ui.login.viewmodel.RegisterViewModel;

/**
 * Register with phone, image code (CodeDialog), SMS code and password. A checked phone opens the
 * code dialog; once the SMS is sent the dialog closes and the countdown runs on the button.
 */
public class RegisterFragment extends BaseLoginFragment<RegisterViewModel> implements LoginCallback
{

    /**
     * true sends the SMS code through the test endpoint, which shows the code in a dialog.
     */
    static final boolean TEST_SMS_CODE = false;

    FragmentRegisterBinding binding;

    /**
     * One kept instance, so onDestroy removes the same callback that onCreate added.
     */
    private final Observable.OnPropertyChangedCallback errorCallback = new MessageToastCallback();

    @Override
    protected RegisterViewModel createViewModel()
    {
        // An activity context: the test endpoint's observer shows a dialog with it.
        return new RegisterViewModel(getActivity(), TEST_SMS_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view and listener are set before the dialog lookup, so a restored dialog gets a view
        // model that is already wired to this screen.
        getViewModel().setView(this);
        getViewModel().setListener(this);
        getViewModel().errorMessage.addOnPropertyChangedCallback(errorCallback);
        // A code dialog restored by the fragment manager has lost its view model.
        CodeDialog dialog = (CodeDialog) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        // Null on a fresh start. After recreation, the fragment manager has rebuilt the dialog by
        // its no-argument constructor, and it needs the view model again.
        if (dialog != null)
        {
            dialog.setViewModel(getViewModel());
        }
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        applyToolbarStyle(true, "注册");
    }

    @Override
    public void onPhoneValidated()
    {
        // The tag lookup keeps a second dialog from opening if the phone is validated again while
        // one is showing.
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
     * Finds the dialog by its tag, so it also dismisses a restored one. With no dialog showing it
     * does nothing.
     */
    void dismissCodeDialog()
    {
        DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag(CodeDialog.class.getName());
        if (dialog != null)
        {
            // dismissAllowingStateLoss still works after the host's state has been saved, where
            // dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy()
    {
        // Mirrors the add in onCreate.
        getViewModel().errorMessage.removeOnPropertyChangedCallback(errorCallback);
        super.onDestroy();
    }
}
