/*
 * Declares the views and bindable variables of the frag_information layout, plus static factories
 * that inflate or bind that layout through DataBindingUtil. Every inflate and bind overload ends
 * in DataBindingUtil or ViewDataBinding with R.layout.frag_information, and the concrete binding
 * returned for that layout is cast to this type. The views are final and set once by the
 * constructor. The view model and fragment live in protected fields: the abstract setters fill
 * them, and helper classes in this package read them directly.
 */
package com.nc.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.R;
import com.nc.user.ui.login.InformationFragment;
import com.nc.user.ui.login.viewmodel.UserInfoViewModel;

public abstract class InformationBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView birthdayView;
    @NonNull
    public final AppCompatTextView birthplaceView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final AppCompatTextView birthdayLabel;
    @NonNull
    public final AppCompatTextView birthplaceLabel;
    @NonNull
    public final AppCompatTextView nicknameLabel;
    @NonNull
    public final AppCompatTextView residenceLabel;
    @NonNull
    public final AppCompatTextView sexLabel;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final AppCompatEditText nicknameEdit;
    @NonNull
    public final AppCompatTextView residenceView;
    @NonNull
    public final AppCompatTextView sexView;

    /**
     * Bindable view model that subclasses assign in setViewModel; NicknameWatcher reads this field
     * directly when pushing edits back.
     */
    @Bindable
    protected UserInfoViewModel viewModel;

    /**
     * Bindable fragment, assigned only through setFragment.
     */
    @Bindable
    protected InformationFragment fragment;

    /**
     * Takes every view already resolved by the subclass; _localFieldCount is how many observables
     * the subclass may register with ViewDataBinding.
     */
    protected InformationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView birthdayView, AppCompatTextView birthplaceView, Guideline guideline, AppCompatImageView avatarView, AppCompatTextView headerText, AppCompatTextView birthdayLabel, AppCompatTextView birthplaceLabel, AppCompatTextView nicknameLabel, AppCompatTextView residenceLabel, AppCompatTextView sexLabel, AppCompatButton saveButton, AppCompatEditText nicknameEdit, AppCompatTextView residenceView, AppCompatTextView sexView) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.birthdayView = birthdayView;
        this.birthplaceView = birthplaceView;
        this.guideline = guideline;
        this.avatarView = avatarView;
        this.headerText = headerText;
        this.birthdayLabel = birthdayLabel;
        this.birthplaceLabel = birthplaceLabel;
        this.nicknameLabel = nicknameLabel;
        this.residenceLabel = residenceLabel;
        this.sexLabel = sexLabel;
        this.saveButton = saveButton;
        this.nicknameEdit = nicknameEdit;
        this.residenceView = residenceView;
        this.sexView = sexView;
    }


    /**
     * Uses the default binding component; when attachToRoot is false, root only supplies layout
     * params.
     */
    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated frag_information view, using the default component.
     */
    public static InformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public UserInfoViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public InformationFragment getFragment() {
        return fragment;
    }
    /**
     * Implemented by the subclass, which decides whether a new fragment triggers a rebind.
     */
    public abstract void setFragment(@Nullable InformationFragment fragment);

    /**
     * Implemented by the subclass, which must store the value in viewModel and schedule a rebind
     * so views reflect it.
     */
    public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);
    /**
     * A bindingComponent that is not a DataBindingComponent fails the cast with
     * ClassCastException; null passes through the cast unchanged.
     */
    @Deprecated
    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (InformationBinding) DataBindingUtil.inflate(inflater, R.layout.frag_information, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent, so the returned root view is neither attached nor given parent layout
     * params.
     */
    @Deprecated
    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (InformationBinding) DataBindingUtil.inflate(inflater, R.layout.frag_information, null, false, (DataBindingComponent) bindingComponent);
    }
    /**
     * Looks up the binding for an existing view by layout id; the same cast rule for
     * bindingComponent applies.
     */
    @Deprecated
    public static InformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (InformationBinding) ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.frag_information);
    }
}
