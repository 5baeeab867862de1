/*
 * Declares the typed view handles and bindable variables for the frag_reset layout, plus the
 * static factories that create a binding for it. The six public view fields are final and are
 * filled once by the constructor from whatever the subclass passes in. The fragment and viewModel
 * fields are protected, so subclass setters can assign them while the getters here read them. Each
 * inflate overload without a component forwards DataBindingUtil's default component and ends in
 * DataBindingUtil.inflate with R.layout.frag_reset. The one-argument bind does the same through
 * ViewDataBinding.bind.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.R;
import com.nc.user.ui.login.ResetFragment;
import com.nc.user.ui.login.viewmodel.ResetPasswordViewModel;

public abstract class FragmentResetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText usernameEdit;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText passwordEdit;

  /**
   * Both variables stay null until a subclass setter assigns them, so the getters below can return
   * null.
   */
  @Bindable
  protected ResetFragment fragment;

  @Bindable
  protected ResetPasswordViewModel viewModel;

  protected FragmentResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText usernameEdit, View divider, View divider0, AppCompatButton submitButton,
      AppCompatButton cancelButton, AppCompatEditText passwordEdit) {
    // The Object component is cast here, so a non-null argument that is not a DataBindingComponent
    // throws ClassCastException.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.usernameEdit = usernameEdit;
    this.divider = divider;
    this.divider0 = divider0;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.passwordEdit = passwordEdit;
  }

  public abstract void setFragment(@Nullable ResetFragment fragment);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the one below differ only in the component they pass on, which is always
    // the process-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. The overload below passes
    // null and false, so its view stays detached.
    return DataBindingUtil.<FragmentResetBinding>inflate(inflater, R.layout.frag_reset, root, attachToRoot, (DataBindingComponent) component);
  }

  @Deprecated
  @NonNull
  public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return DataBindingUtil.<FragmentResetBinding>inflate(inflater, R.layout.frag_reset, null, false, (DataBindingComponent) component);
  }

  public static FragmentResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to FragmentResetBinding, so a binding of any other class would
    // throw ClassCastException here.
    return (FragmentResetBinding)ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.frag_reset);
  }
}
