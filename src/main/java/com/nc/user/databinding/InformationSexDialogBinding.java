/*
 * Declares the typed handle to the dlg_sex views and its UserInfoViewModel, plus factories that
 * inflate or bind that layout through DataBindingUtil. The concrete binding that fills in
 * setViewModel is chosen by the module mapper from the root view's tag, so these factories depend
 * on that tag being layout/dlg_sex_0.
 */
package com.nc.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.nc.user.R;
import com.nc.user.ui.login.viewmodel.UserInfoViewModel;

public abstract class InformationSexDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton maleRadio;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatRadioButton femaleRadio;
  @NonNull
  public final RadioGroup sexGroup;
  @NonNull
  public final AppCompatImageView closeImage;
  /**
   * Set by the concrete subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected UserInfoViewModel mViewModel;

  /**
   * Views arrive in the order the subclass's constructor passes them and are only stored here.
   */
  protected InformationSexDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton maleRadio, AppCompatTextView titleText,
      AppCompatRadioButton femaleRadio, RadioGroup sexGroup, AppCompatImageView closeImage) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.maleRadio = maleRadio;
    this.titleText = titleText;
    this.femaleRadio = femaleRadio;
    this.sexGroup = sexGroup;
    this.closeImage = closeImage;
  }

  /**
   * Implementations store the model in mViewModel so getViewModel can return it.
   */
  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default binding component.
   */
  @NonNull
  public static InformationSexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root view.
   */
  @NonNull
  public static InformationSexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Object parameter is cast to DataBindingComponent, so passing any other type throws
   * ClassCastException.
   */
  @Deprecated
  @NonNull
  public static InformationSexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (InformationSexDialogBinding)DataBindingUtil.<InformationSexDialogBinding>inflate(inflater, R.layout.dlg_sex, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @Deprecated
  @NonNull
  public static InformationSexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (InformationSexDialogBinding)DataBindingUtil.<InformationSexDialogBinding>inflate(inflater, R.layout.dlg_sex, null, false, (DataBindingComponent) bindingComponent);
  }

  /**
   * view must be the root of an inflated dlg_sex layout; the mapper rejects any other tag with
   * IllegalArgumentException.
   */
  public static InformationSexDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationSexDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (InformationSexDialogBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.dlg_sex);
  }
}
