/*
 * Hosts the retrieve-password form. createViewModel makes a fresh RetrieveViewModel for the
 * activity, and onCreate hands it a reference to this fragment. inflateView binds both the
 * fragment and the view model into the generated layout. The view model's phoneError field is
 * watched by one MessageToastCallback, which is added in onCreate and removed in onDestroy.
 */
package com.nc.user.ui.login;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.databinding.FragmentRetrieveBinding;
import com.nc.user.ui.login.viewmodel.RetrieveViewModel;

/**
 * First step of the forgotten-password flow: the phone is checked and must be registered, then
 * the activity shows the reset screen for it.
 */
public class RetrieveFragment extends BaseLoginFragment<RetrieveViewModel>
{

    /**
     * Reassigned on every inflateView, so it always refers to the binding of the current view.
     */
    FragmentRetrieveBinding binding;

    /**
     * A single instance is kept so that onDestroy removes exactly the callback that onCreate
     * added.
     */
    private final Observable.OnPropertyChangedCallback errorCallback = new MessageToastCallback();

    @Override
    protected RetrieveViewModel createViewModel()
    {
        return new RetrieveViewModel(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs before inflateView, so the view model already knows its fragment when the
        // layout binds to it.
        getViewModel().setView(this);
        getViewModel().phoneError.addOnPropertyChangedCallback(errorCallback);
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = FragmentRetrieveBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs each time the options menu is built, so the toolbar style and title are applied
        // again after every menu rebuild.
        applyToolbarStyle(true, "找回密码");
    }

    @Override
    public void onDestroy()
    {
        // This undoes the registration in onCreate. Without it, phoneError would keep a reference
        // to the callback after the fragment is gone.
        getViewModel().phoneError.removeOnPropertyChangedCallback(errorCallback);
        super.onDestroy();
    }
}
