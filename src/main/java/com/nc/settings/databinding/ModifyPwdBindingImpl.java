/*
 * Binds the password-change layout to a ModifyPwdViewModel in both directions. Observable fields
 * of the view model set dirty bits through onFieldChange. executeBindings snapshots those bits and
 * pushes only the affected text and enabled state into the views, while the three text watcher
 * classes carry edits back the other way. Clicks on the fourth bound view go through
 * OnClickListener to onCallbackClick and then onSubmit. Every change to the flags happens under
 * synchronized(this), and setViewModel ends in a rebind request.
 */
package com.nc.settings.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.nc.settings.BR;
import com.nc.settings.R;
import com.nc.settings.generated.callback.OnClickListener;
import com.nc.settings.ui.ModifyPwdFragment;
import com.nc.settings.ui.ModifyPwdViewModel;

public class ModifyPwdBindingImpl extends ModifyPwdBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOldPwdLabel, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.tvNewPwdLabel, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.tvNewPwdRepeatLabel, 9);
        sViewsWithIds.put(R.id.line3, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    final AppCompatEditText confirmPwdEdit;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener newPwdWatcher = new NewPwdTextWatcher(this);
    private InverseBindingListener oldPwdWatcher = new OldPwdTextWatcher(this);
    private InverseBindingListener confirmPwdWatcher = new ConfirmPwdTextWatcher(this);
    // dirty bits: 0x1 oldPwd, 0x2 enabled, 0x4 newPwd, 0x8 confirmPwd, 0x10 viewModel, 0x40 everything
    private long mDirtyFlags = -1L;

    public ModifyPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: five tagged views plus six from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelEnabled = null;
        String viewModelOldPwdGet = null;
        ModifyPwdViewModel viewModel = this.viewModel;
        String viewModelNewPwdGet = null;
        ObservableField<String> viewModelOldPwd = null;
        ObservableField<String> viewModelConfirmPwd = null;
        boolean f_ViewModelEnabledBooleanTrue = false;
        ObservableField<String> viewModelNewPwd = null;
        String viewModelConfirmPwdGet = null;
        boolean viewModelEnabledBooleanFalse = false;

        // 0x5f covers every data bit plus 0x40. Each inner mask pairs one field's bit with 0x10
        // and 0x40, so a new view model or invalidateAll rereads all four fields. Example: with
        // only 0x4 set, only newPwd is read.
        if ((dirtyFlags & 0x5fL) != 0) {

                    if ((dirtyFlags & 0x51L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.oldPwd
                                viewModelOldPwd = viewModel.oldPwd;
                            }
                        // Re-registers local id 0 on whatever is read now, so the binding listens
                        // to the current oldPwd; with no view model null is passed and listening
                        // stops.
                        updateRegistration(0, viewModelOldPwd);

                        if (viewModelOldPwd != null) {
                            // read viewModel.oldPwd.get()
                            viewModelOldPwdGet = viewModelOldPwd.get();
                        }
                    }
                    if ((dirtyFlags & 0x52L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.enabled
                                viewModelEnabled = viewModel.enabled;
                            }
                        updateRegistration(1, viewModelEnabled);

                        if (viewModelEnabled != null) {
                            // read viewModel.enabled.get()
                            viewModelEnabledBooleanFalse = viewModelEnabled.get();
                        }

                        // read !viewModel.enabled.get()
                        f_ViewModelEnabledBooleanTrue = !(viewModelEnabledBooleanFalse);
                    }
                    if ((dirtyFlags & 0x54L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.newPwd
                                viewModelNewPwd = viewModel.newPwd;
                            }
                        updateRegistration(2, viewModelNewPwd);

                        if (viewModelNewPwd != null) {
                            // read viewModel.newPwd.get()
                            viewModelNewPwdGet = viewModelNewPwd.get();
                        }
                    }
                    if ((dirtyFlags & 0x58L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.confirmPwd
                                viewModelConfirmPwd = viewModel.confirmPwd;
                            }
                        updateRegistration(3, viewModelConfirmPwd);

                        if (viewModelConfirmPwd != null) {
                            // read viewModel.confirmPwd.get()
                            viewModelConfirmPwdGet = viewModelConfirmPwd.get();
                        }
                    }
        }
        if ((dirtyFlags & 0x52L) != 0) {

                this.newPwdEdit.setEnabled(f_ViewModelEnabledBooleanTrue);
                this.oldPwdEdit.setEnabled(f_ViewModelEnabledBooleanTrue);
                this.confirmPwdEdit.setEnabled(f_ViewModelEnabledBooleanTrue);
                this.mboundView4.setEnabled(f_ViewModelEnabledBooleanTrue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.newPwdEdit, viewModelNewPwdGet);
        }
        // Listeners are attached only on a full refresh; later passes keep them.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.newPwdEdit, null, null, null, newPwdWatcher);
            TextViewBindingAdapter.setTextWatcher(this.oldPwdEdit, null, null, null, oldPwdWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPwdEdit, null, null, null, confirmPwdWatcher);
            this.mboundView4.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.oldPwdEdit, viewModelOldPwdGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            TextViewBindingAdapter.setText(this.confirmPwdEdit, viewModelConfirmPwdGet);
        }
    }

    // callback impls
    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ModifyPwdViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not read, as mCallback1 is the only callback here; without a view model the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSubmit();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set, including before the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since 0x40 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 oldPwd, 1 enabled, 2 newPwd, 3
        // confirmPwd, 4 the view model. A true return makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onOldPwdChanged((ObservableField<String>) _localFieldObj, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) _localFieldObj, fieldId);
            case 2 :
                return onNewPwdChanged((ObservableField<String>) _localFieldObj, fieldId);
            case 3 :
                return onConfirmPwdChanged((ObservableField<String>) _localFieldObj, fieldId);
            case 4 :
                return onViewModelChanged((ModifyPwdViewModel) _localFieldObj, fieldId);
        }
        return false;
    }

    private boolean onOldPwdChanged(ObservableField<String> ViewModeloldPwd, int fieldId) {
        // ObservableField.set reports through notifyChange with BR._all, so this branch catches
        // each value change; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean ViewModelenabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNewPwdChanged(ObservableField<String> ViewModelnewPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmPwdChanged(ObservableField<String> ViewModelconfirmPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(ModifyPwdViewModel ViewModel, int fieldId) {
        // Only whole-object notifications mark the view model dirty; a change to a single bindable
        // property is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.view selects the fragment and BR.viewmodel the view model. A value of the wrong type
        // throws ClassCastException, and any other id returns false.
        if (BR.view == variableId) {
            setFragment((ModifyPwdFragment) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewModel((ModifyPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ModifyPwdFragment Fragment) {
        // executeBindings never reads fragment, so storing it needs no dirty bit or rebind.
        this.fragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable ModifyPwdViewModel ViewModel) {
        // Registering before assignment moves local id 4's listener off the old view model. Bit
        // 0x10 then forces every field block to reread from the new one.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    private ModifyPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable ids. In the array, 0 is the root, 1 to 4 are the
        // tagged views and 5 to 10 come from sViewsWithIds.
        super(bindingComponent, root, 5
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[1]
            , (View) bindings[6]
            , (View) bindings[8]
            , (View) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            );
        this.newPwdEdit.setTag(null);
        this.oldPwdEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmPwdEdit = (AppCompatEditText) bindings[3];
        this.confirmPwdEdit.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so it can be found from the view again.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last so mCallback1 and every view field exist before the first pass attaches them.
        invalidateAll();
    }
}
