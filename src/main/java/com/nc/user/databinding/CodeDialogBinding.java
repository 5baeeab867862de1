/*
 * Static factories inflate R.layout.dlg_code or attach to an existing view through
 * DataBindingUtil, which resolves the layout with the module's mapper and so yields a
 * CodeDialogBindingImpl. The subclass supplies setViewModel and the view updates; this class only
 * holds the views and the current view model.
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
import com.nc.user.ui.login.viewmodel.CodeLoginViewModel;

/**
 * Base binding for the dlg_code layout. It exposes the views that have ids and the bound
 * CodeLoginViewModel.
 */
public abstract class CodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView clearImage;
  @NonNull
  public final AppCompatButton loginButton;
  @NonNull
  public final AppCompatTextView labelText;
  /**
   * Written by CodeDialogBindingImpl.setViewModel and read by its click and text listeners; null
   * until a view model is set.
   */
  @Bindable
  protected CodeLoginViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass can register for change tracking;
   * CodeDialogBindingImpl passes 5.
   */
  protected CodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView clearImage, AppCompatButton loginButton, AppCompatTextView labelText) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.clearImage = clearImage;
    this.loginButton = loginButton;
    this.labelText = labelText;
  }

  /**
   * CodeDialogBindingImpl stores the value, registers for its property changes and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CodeLoginViewModel viewModel);

  @Nullable
  public CodeLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the view is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static CodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller adds the root view itself.
   */
  @NonNull
  public static CodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bindingComponent is cast to DataBindingComponent, so any other object type throws
   * ClassCastException.
   */
  @Deprecated
  @NonNull
  public static CodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (CodeDialogBinding)DataBindingUtil.<CodeDialogBinding>inflate(inflater, R.layout.dlg_code, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (CodeDialogBinding)DataBindingUtil.<CodeDialogBinding>inflate(inflater, R.layout.dlg_code, null, false, (DataBindingComponent) bindingComponent);
  }

  /**
   * view must be the root of an inflated dlg_code layout, tagged layout/dlg_code_0; otherwise the
   * mapper throws.
   */
  public static CodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CodeDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CodeDialogBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.dlg_code);
  }
}
