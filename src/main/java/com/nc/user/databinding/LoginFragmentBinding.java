/*
 * Declares the views and bindable variables of the frag_login layout, plus static factories that
 * inflate or bind that layout through DataBindingUtil. Every overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.frag_login, and the concrete
 * binding returned for that layout is cast to this type. Views are set once in the constructor.
 * The view model and fragment sit in protected fields that the abstract setters fill and that the
 * username and password watchers in this package read directly.
 */
package com.nc.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.R;
import com.nc.user.ui.login.LoginFragment;
import com.nc.user.ui.login.viewmodel.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View usernameUnderline;
    @NonNull
    public final View passwordUnderline;
    @NonNull
    public final View topBar;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final AppCompatEditText usernameEdit;
    @NonNull
    public final AppCompatEditText passwordEdit;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final AppCompatTextView registerLink;
    /**
     * Bindable view model; UsernameWatcher and PasswordWatcher read this field at each edit to
     * find where the text goes.
     */
    @Bindable
    protected LoginViewModel viewModel;
    @Bindable
    protected LoginFragment fragment;

    /**
     * localFieldCount tells ViewDataBinding how many observables the subclass may register; the
     * views arrive already resolved.
     */
    protected LoginFragmentBinding(Object bindingComponent, View root, int localFieldCount, View usernameUnderline, View passwordUnderline, View topBar, View bottomBar, AppCompatButton loginButton, AppCompatEditText usernameEdit, AppCompatEditText passwordEdit, AppCompatImageView logoImage, AppCompatTextView registerLink) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.usernameUnderline = usernameUnderline;
        this.passwordUnderline = passwordUnderline;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.loginButton = loginButton;
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
        this.logoImage = logoImage;
        this.registerLink = registerLink;
    }


    /**
     * Uses the default binding component; when attachToRoot is false, root only supplies layout
     * params.
     */
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated frag_login view, using the default component.
     */
    public static LoginFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LoginFragment getFragment() {
        return fragment;
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the subclass, which decides whether setting the fragment schedules a rebind.
     */
    public abstract void setFragment(@Nullable LoginFragment fragment);

    /**
     * Implemented by the subclass, which must store the value in viewModel so the watchers can
     * reach it.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * A bindingComponent that is not a DataBindingComponent fails the cast with
     * ClassCastException; null passes through the cast unchanged.
     */
    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LoginFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.frag_login, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent, so the returned root view is neither attached nor given parent layout
     * params.
     */
    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LoginFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.frag_login, null, false, (DataBindingComponent) bindingComponent);
    }

    /**
     * Looks up the binding for an existing view by layout id; the same cast rule for
     * bindingComponent applies.
     */
    @Deprecated
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LoginFragmentBinding) ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.frag_login);
    }
}
