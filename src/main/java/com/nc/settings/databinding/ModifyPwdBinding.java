/*
 * Declares the public face of the password-change screen's binding: the views of frag_modify_pwd
 * that carry ids, and the bindable fragment and view model. Subclasses supply the views and
 * implement the two setters. The static inflate and bind helpers all resolve to
 * R.layout.frag_modify_pwd, and the module mapper checks the root tag and returns
 * ModifyPwdBindingImpl.
 */
package com.nc.settings.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nc.settings.R;
import com.nc.settings.ui.ModifyPwdFragment;
import com.nc.settings.ui.ModifyPwdViewModel;

public abstract class ModifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText newPwdEdit;

  @NonNull
  public final AppCompatEditText oldPwdEdit;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView newPwdLabel;

  @NonNull
  public final TextView newPwdRepeatLabel;

  @NonNull
  public final TextView oldPwdLabel;

  /**
   * Set only through the subclass setters; the getters below just return these.
   */
  @Bindable
  protected ModifyPwdFragment fragment;

  @Bindable
  protected ModifyPwdViewModel viewModel;

  /**
   * _localFieldCount is how many observables the subclass tracks by local id; ModifyPwdBindingImpl
   * passes 5 for its ids 0 to 4.
   */
  protected ModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText newPwdEdit, AppCompatEditText oldPwdEdit, View divider1, View divider2,
      View divider3, TextView newPwdLabel, TextView newPwdRepeatLabel, TextView oldPwdLabel) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.newPwdEdit = newPwdEdit;
    this.oldPwdEdit = oldPwdEdit;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.newPwdLabel = newPwdLabel;
    this.newPwdRepeatLabel = newPwdRepeatLabel;
    this.oldPwdLabel = oldPwdLabel;
  }

  public abstract void setFragment(@Nullable ModifyPwdFragment fragment);

  @Nullable
  public ModifyPwdFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@Nullable ModifyPwdViewModel viewModel);

  @Nullable
  public ModifyPwdViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if component is not a DataBindingComponent.
    return (ModifyPwdBinding) DataBindingUtil.inflate(inflater, R.layout.frag_modify_pwd, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return (ModifyPwdBinding) DataBindingUtil.inflate(inflater, R.layout.frag_modify_pwd, null, false, (DataBindingComponent) component);
  }

  public static ModifyPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModifyPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of frag_modify_pwd carrying tag layout/frag_modify_pwd_0; the mapper
    // throws on any other tag.
    return (ModifyPwdBinding) ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.frag_modify_pwd);
  }
}
