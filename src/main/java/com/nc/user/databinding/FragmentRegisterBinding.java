/*
 * Declares typed references to the views of the frag_register layout, two bindable variables (a
 * RegisterViewModel and a RegisterFragment), and static factories that inflate or bind that layout
 * through DataBindingUtil. FragmentRegisterBindingImpl fills every view field through the
 * protected constructor and implements the two abstract setters. The getters return the protected
 * fields those setters write. Each inflate or bind call casts its result to this type, so the
 * layout resource and this class must stay paired.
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
import com.nc.user.ui.login.RegisterFragment;
import com.nc.user.ui.login.viewmodel.RegisterViewModel;

abstract public class FragmentRegisterBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatEditText inputName;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final android.view.View divider3;
    @NonNull
    public final AppCompatButton buttonLogin;
    @NonNull
    public final android.view.View divider0;
    @NonNull
    public final AppCompatTextView textLabel;
    // variables
    @Bindable
    protected RegisterViewModel mViewModel;
    /**
     * Written only by setFragment. FragmentRegisterBindingImpl stores it without marking anything
     * dirty, and neither its bindings nor its click handling read it.
     */
    @Bindable
    protected RegisterFragment mFragment;
    @NonNull
    public final AppCompatButton buttonRegister;
    @NonNull
    public final AppCompatEditText inputEmail;
    @NonNull
    public final AppCompatEditText inputPassword;
    @NonNull
    public final AppCompatImageView imagePhoto;
    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * 构造函数
     *
     */
    protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatEditText inputName
    , android.view.View divider1
    , android.view.View divider2
    , android.view.View divider3
    , AppCompatButton buttonLogin
    , android.view.View divider0
    , AppCompatTextView textLabel
    , AppCompatButton buttonRegister
    , AppCompatEditText inputEmail
    , AppCompatEditText inputPassword
    , AppCompatImageView imagePhoto
    , AppCompatTextView textTitle
    ) {
        // The local field count sizes the slots used for observed objects.
        // FragmentRegisterBindingImpl passes 7, one for each slot from 0 to 6 in its
        // updateRegistration calls. The views arrive already cast by the subclass, taken from the
        // array that mapBindings built.
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.inputName = inputName;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.buttonLogin = buttonLogin;
        this.divider0 = divider0;
        this.textLabel = textLabel;
        this.buttonRegister = buttonRegister;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.imagePhoto = imagePhoto;
        this.textTitle = textTitle;
    }

    /**
     * 设置视图model
     */
    public abstract void setViewModel(@Nullable RegisterViewModel ViewModel);
    /**
     * 得到视图model
     */
    @Nullable
    public RegisterViewModel getViewModel() {
        // Returns whatever the last setViewModel call stored. It is null before any view model is
        // set or after one is cleared with null.
        return mViewModel;
    }
    /**
     * 设置fragment
     */
    public abstract void setFragment(@Nullable RegisterFragment Fragment);
    /**
     * 得到fragment
     */
    @Nullable
    public RegisterFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout parameters and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because DataBindingUtil picks the binding class from
        // R.layout.frag_register.
        return (FragmentRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.frag_register, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.frag_register, null, false, (DataBindingComponent) bindingComponent);
    }
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from R.layout.frag_register instead of inflating a new
        // one.
        return (FragmentRegisterBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.frag_register);
    }
}
