/*
 * Hosts the login screen. It creates a LoginViewModel with the activity, gives it this fragment as
 * its view, and binds it to the inflated layout. errorMessage changes are toasted by a
 * MessageToastCallback that is added in onCreate and removed in onDestroy. The binding routes the
 * button and link clicks to the view model, and the toolbar item calls openRegister.
 */
package com.nc.user.ui.login;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.R;
import com.nc.user.databinding.LoginFragmentBinding;
import com.nc.user.ui.login.viewmodel.LoginViewModel;

/**
 * Log in with phone and password. The menu leads to registration, the link under the button to
 * the forgotten-password flow; input errors and the server's message are toasted.
 */
public class LoginFragment extends BaseLoginFragment<LoginViewModel>
{

    /**
     * Item id checked in onOptionsItemSelected. It only has to differ from the other ids in this
     * menu.
     */
    static final int MENU_REGISTER = 1;

    LoginFragmentBinding binding;

    /**
     * A single kept instance, so the exact object added in onCreate can be removed in onDestroy.
     */
    private final Observable.OnPropertyChangedCallback errorCallback = new MessageToastCallback();

    @Override
    protected LoginViewModel createViewModel()
    {
        return new LoginViewModel(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setView and the callback come before inflateView can bind, so the view model already has
        // its screen when the first binding pass or click reaches it.
        getViewModel().setView(this);
        getViewModel().errorMessage.addOnPropertyChangedCallback(errorCallback);
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = LoginFragmentBinding.inflate(inflater, container, false);
        // Setting the view model schedules the first binding pass, which fills the fields and
        // attaches the listeners.
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        applyToolbarStyle(true, getString(R.string.user_login_title));
        MenuItem register = menu.add(Menu.NONE, MENU_REGISTER, Menu.NONE, R.string.user_login_register);
        // SHOW_AS_ACTION_ALWAYS keeps the register item in the toolbar instead of the overflow
        // menu.
        register.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == MENU_REGISTER)
        {
            getViewModel().openRegister();
            return true;
        }
        // Other items, such as the toolbar's up button, go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy()
    {
        // This pairs with the add in onCreate, so a view model that outlives the fragment stops
        // toasting for it.
        getViewModel().errorMessage.removeOnPropertyChangedCallback(errorCallback);
        super.onDestroy();
    }
}
