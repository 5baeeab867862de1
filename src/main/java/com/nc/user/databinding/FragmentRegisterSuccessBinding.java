/*
 * Holds the four views of the frag_register_success layout and one bindable fragment variable,
 * plus static factories that inflate or bind that layout through DataBindingUtil and cast the
 * result to this type. There is no view model here. A subclass receives the views through the
 * protected constructor and supplies setFragment, and getFragment returns whatever that setter
 * stored.
 */
package com.nc.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.R;
import com.nc.user.ui.login.RegisterSuccessFragment;

abstract public class FragmentRegisterSuccessBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatButton buttonBack;
    /**
     * Null until setFragment stores a value.
     */
    @Bindable
    protected RegisterSuccessFragment mFragment;
    @NonNull
    public final AppCompatImageView imageLogo;
    @NonNull
    public final AppCompatButton buttonLogin;
    @NonNull
    public final AppCompatTextView textMessage;

    /**
     * 构造函数
     *
     */
    protected FragmentRegisterSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatButton buttonBack
    , AppCompatImageView imageLogo
    , AppCompatButton buttonLogin
    , AppCompatTextView textMessage
    ) {
        // The local field count sizes the slots for observed objects. The views arrive already
        // looked up and cast by the subclass.
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.imageLogo = imageLogo;
        this.buttonLogin = buttonLogin;
        this.textMessage = textMessage;
    }

    /**
     * 设置fragment
     */
    public abstract void setFragment(@Nullable RegisterSuccessFragment Fragment);
    /**
     * 得到fragment
     */
    @Nullable
    public RegisterSuccessFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. attachToRoot decides whether the new view is
        // added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because DataBindingUtil picks the binding class from
        // R.layout.frag_register_success.
        return (FragmentRegisterSuccessBinding)DataBindingUtil.inflate(inflater, R.layout.frag_register_success, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach getRoot() to a hierarchy itself.
        return (FragmentRegisterSuccessBinding)DataBindingUtil.inflate(inflater, R.layout.frag_register_success, null, false, (DataBindingComponent) bindingComponent);
    }
    public static FragmentRegisterSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRegisterSuccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from frag_register_success instead of inflating a new one.
        return (FragmentRegisterSuccessBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.frag_register_success);
    }
}
