/*
 * Declares the typed view handles and bindable variables for the frag_retrieve layout, plus the
 * static factories that create a binding for it. The three public views are final and are set once
 * by the constructor from the subclass's arguments. The protected fragment and viewModel fields
 * are assigned by the subclass setters and returned by the getters here. The inflate and bind
 * overloads without a component all forward DataBindingUtil's default component and resolve
 * R.layout.frag_retrieve.
 */
package com.nc.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.R;
import com.nc.user.ui.login.RetrieveFragment;
import com.nc.user.ui.login.viewmodel.RetrieveViewModel;

public abstract class FragmentRetrieveBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Both variables stay null until the subclass setters assign them, so both getters can return
   * null.
   */
  @Bindable
  protected RetrieveFragment fragment;

  @Bindable
  protected RetrieveViewModel viewModel;

  protected FragmentRetrieveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatEditText phoneEdit, AppCompatTextView titleText) {
    // The Object component is cast here, so a non-null argument of another type throws
    // ClassCastException.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.phoneEdit = phoneEdit;
    this.titleText = titleText;
  }

  public abstract void setFragment(@Nullable RetrieveFragment fragment);

  @Nullable
  public RetrieveFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@Nullable RetrieveViewModel viewModel);

  @Nullable
  public RetrieveViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. The two-argument overload below
    // passes null and false, so its view is never attached.
    return DataBindingUtil.<FragmentRetrieveBinding>inflate(inflater, R.layout.frag_retrieve, root, attachToRoot, (DataBindingComponent) component);
  }

  @Deprecated
  @NonNull
  public static FragmentRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return DataBindingUtil.<FragmentRetrieveBinding>inflate(inflater, R.layout.frag_retrieve, null, false, (DataBindingComponent) component);
  }

  public static FragmentRetrieveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetrieveBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to FragmentRetrieveBinding, so a binding of another class would
    // throw ClassCastException.
    return (FragmentRetrieveBinding)ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.frag_retrieve);
  }
}
