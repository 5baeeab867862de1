/*
 * Declares the public face of the settings screen's binding: every view in frag_settings that has
 * an id, plus the bindable fragment and view model. A subclass passes the views in through the
 * constructor and implements the two setters. The inflate and bind helpers all target
 * R.layout.frag_settings. The module mapper turns a root tagged layout/frag_settings_0 into
 * SettingsBindingImpl.
 */
package com.nc.settings.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import com.nc.settings.R;
import com.nc.settings.ui.SettingsFragment;
import com.nc.settings.ui.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor in the order of its parameters, so a subclass must pass views
   * in exactly that order.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout switchRow;

  @NonNull
  public final Space spacer;

  @NonNull
  public final Switch switchToggle;

  @NonNull
  public final TextView itemLabel1;

  @NonNull
  public final TextView itemLabel2;

  @NonNull
  public final TextView itemLabel3;

  @NonNull
  public final TextView itemLabel4;

  @NonNull
  public final TextView itemLabel5;

  @NonNull
  public final TextView itemLabel6;

  @NonNull
  public final TextView itemLabel7;

  @NonNull
  public final TextView itemLabel8;

  @NonNull
  public final TextView itemLabel9;

  @NonNull
  public final View divider5;

  /**
   * Both variables are protected so the subclass setters can store them; the getters below only
   * read them back.
   */
  @Bindable
  protected SettingsFragment fragment;

  @Bindable
  protected SettingsViewModel viewModel;

  /**
   * _localFieldCount sizes the base class's table of observable registrations; the view parameters
   * arrive already cast to their types.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, View divider3, View divider4, TextView titleText,
      RelativeLayout switchRow, Space spacer, Switch switchToggle, TextView itemLabel1,
      TextView itemLabel2, TextView itemLabel3, TextView itemLabel4, TextView itemLabel5,
      TextView itemLabel6, TextView itemLabel7, TextView itemLabel8, TextView itemLabel9,
      View divider5) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.titleText = titleText;
    this.switchRow = switchRow;
    this.spacer = spacer;
    this.switchToggle = switchToggle;
    this.itemLabel1 = itemLabel1;
    this.itemLabel2 = itemLabel2;
    this.itemLabel3 = itemLabel3;
    this.itemLabel4 = itemLabel4;
    this.itemLabel5 = itemLabel5;
    this.itemLabel6 = itemLabel6;
    this.itemLabel7 = itemLabel7;
    this.itemLabel8 = itemLabel8;
    this.itemLabel9 = itemLabel9;
    this.divider5 = divider5;
  }

  /**
   * Abstract, so the subclass decides whether a new fragment marks anything dirty.
   */
  public abstract void setFragment(@Nullable SettingsFragment fragment);

  @Nullable
  public SettingsFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, and DataBindingUtil still
    // returns the binding rather than the parent.
    return (SettingsBinding) DataBindingUtil.inflate(inflater, R.layout.frag_settings, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return (SettingsBinding) DataBindingUtil.inflate(inflater, R.layout.frag_settings, null, false, (DataBindingComponent) component);
  }

  public static SettingsBinding bind(@NonNull View view) {
    // view must be the tagged root of frag_settings. The mapper throws IllegalArgumentException on
    // another tag and RuntimeException on none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if component is not a DataBindingComponent.
    return (SettingsBinding) ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.frag_settings);
  }
}
