/*
 * Keeps the frag_reset views in step with a ResetPasswordViewModel through dirty-bit tracking.
 * setViewModel and the six change callbacks set bits in mDirtyFlags, and requestRebind schedules
 * executeBindings. executeBindings snapshots and clears those bits, re-reads only the model fields
 * whose bits are set, re-registers them in slots 0 to 5, and writes text and enabled state to the
 * views. The two edit texts push typing back into phone2 and password through
 * ResetUsernameListener and ResetPasswordListener. The submit and cancel buttons route clicks
 * through PositionClickListener ids 2 and 1 to onItemClick. Each method reads and writes
 * mDirtyFlags inside synchronized(this).
 */
package com.nc.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.nc.user.BR;
import com.nc.user.R;
import com.nc.user.listener.PositionClickListener;
import com.nc.user.ui.login.ResetFragment;
import com.nc.user.ui.login.viewmodel.CodeLoginViewModel;
import com.nc.user.ui.login.viewmodel.ResetPasswordViewModel;

public class FragmentResetBindingImpl extends FragmentResetBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // The two dividers found by id take slots 5 and 6. Slot 0 is the root and slots 1 to 4 are
        // the views whose tags are cleared in the constructor, which is why mapBindings is sized
        // 7.
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.divider0, 6);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Field initializers run right after the super constructor returns, so both listeners exist
     * before the constructor body calls invalidateAll.
     */
    private InverseBindingListener usernameListener = new ResetUsernameListener(this);
    private InverseBindingListener passwordListener = new ResetPasswordListener(this);

    public FragmentResetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots used by updateRegistration and onFieldChange: 0
        // model, 1 phone2, 2 countdownText, 3 buttonEnabled, 4 loading, 5 password. bindings[4]
        // becomes submitButton and bindings[2] cancelButton.
        super(bindingComponent, root, 6
            , (AppCompatEditText) bindings[1]
            , (View) bindings[5]
            , (View) bindings[6]
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[2]
            , (AppCompatEditText) bindings[3]
            );
        this.usernameEdit.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEdit.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the sourceId values that onItemClick switches on.
        // executeBindings puts mCallback3 on cancelButton and mCallback4 on submitButton.
        mCallback3 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 2);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit and belongs to every field mask tested in
                // executeBindings. One pass with it set re-reads every field and is also the only
                // time the text watchers and click listeners get attached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The match is on BR.model, not a viewModel id. Any id other than BR.model or BR.fragment
        // returns false, telling the caller that this layout has no such variable.
        if (BR.model == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((ResetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel ViewModel) {
        // Slot 0 moves the change listener to the new model. Bit 0x1 is part of every field mask,
        // so the next pass re-reads every model field.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable ResetFragment Fragment) {
        // The fragment is only stored. No binding expression uses it, so no flag is set and no
        // rebind is requested.
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The cast in each case relies on
        // that slot holding the type registered there by setViewModel or executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ResetPasswordViewModel) object, fieldId);
            case 1 :
                return onChangeUsername((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeAgreed((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeBusy((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ResetPasswordViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty. A notification for a single
        // property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsername(ObservableField<String> username, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(ObservableField<String> email, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches the cancel button's enabled state through the 0x99 mask.
     */
    private boolean onChangeAgreed(ObservableBoolean agreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in both the 0x91 mask, which enables the edits and the submit button, and the
     * 0x99 mask for the cancel button.
     */
    private boolean onChangeBusy(ObservableBoolean busy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is tested only by the 0xa1 mask, so a password change rewrites nothing but
     * passwordEdit's text.
     */
    private boolean onChangePassword(ObservableField<String> password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works on one model even if
        // setViewModel swaps it meanwhile.
        ResetPasswordViewModel viewModel = this.viewModel;
        String viewModelUsernameGet = null;
        String viewModelEmailGet = null;
        boolean viewModelAgreed = false;
        ObservableBoolean viewModelBusy = null;
        boolean viewModelBusyBoolean = false;
        boolean viewModelBusyBooleanFalse = false;
        String viewModelPasswordGet = null;

        // 0xbf covers bits 0x1 through 0x20 plus 0x80. If none of them is set, no model field is
        // read or re-registered.
        if ((dirtyFlags & 0xbfL) != 0) {
            // 0x83 means model, phone2 or full refresh. Example: typing in usernameEdit sets
            // phone2, whose notification sets 0x2; 0x2 & 0x83 is non-zero, so phone2 is re-read
            // and written back to usernameEdit.
            if ((dirtyFlags & 0x83L) != 0) {
                ObservableField<String> viewModelUsername = null;
                if (viewModel != null) {
                    // read viewModel.phone2
                    viewModelUsername = viewModel.phone2;
                }
                // Registration runs even when the field is null, so slot 1 never keeps watching a
                // phone2 from an earlier model.
                updateRegistration(1, viewModelUsername);
                if (viewModelUsername != null) {
                    // read viewModel.phone2.get()
                    viewModelUsernameGet = viewModelUsername.get();
                }
            }
            // 0x85 means model, countdownText or full refresh, and it is the only path that
            // updates the cancel button's label.
            if ((dirtyFlags & 0x85L) != 0) {
                ObservableField<String> viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.countdownText
                    viewModelEmail = viewModel.countdownText;
                }
                updateRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.countdownText.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            // 0x99 is buttonEnabled (0x8), loading (0x10), model (0x1) and full (0x80). Any of them means
            // the cancel button's enabled state must be recomputed.
            long agreedDirtyFlags = dirtyFlags & 0x99L;
            if (agreedDirtyFlags != 0) {
                ObservableBoolean viewModelAgreed1 = null;
                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelAgreed1 = viewModel.buttonEnabled;
                }
                updateRegistration(3, viewModelAgreed1);
                if (viewModelAgreed1 != null) {
                    // read viewModel.buttonEnabled.get()
                    viewModelAgreed = viewModelAgreed1.get();
                }
                if (agreedDirtyFlags != 0) {
                    // 0x200 re-reads loading for the cancel button, 0x100 leaves it disabled
                    if (viewModelAgreed) {
                        // The bits 0x100 and 0x200 exist only in the local copy and are never
                        // stored back into mDirtyFlags.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0x91 means model, loading or full refresh.
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelBusy = viewModel.loading;
                }
                updateRegistration(4, viewModelBusy);
                if (viewModelBusy != null) {
                    // read viewModel.loading.get()
                    viewModelBusyBoolean = viewModelBusy.get();
                }
                // With a null loading field this is true, so the fields count as enabled.
                viewModelBusyBooleanFalse = !viewModelBusyBoolean;
            }
            // 0xa1 means model, password or full refresh.
            if ((dirtyFlags & 0xa1L) != 0) {
                ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(5, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // When buttonEnabled is true, loading is re-read even if 0x91 skipped it. For example, if only
        // buttonEnabled changed (0x8), loading was never read above, so this fetches it now.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelBusy = viewModel.loading;
            }
            updateRegistration(4, viewModelBusy);
            // If loading is null here, the fallback reuses the earlier value. When loading was
            // never read, that value is !false, which is true.
            viewModelBusyBooleanFalse = viewModelBusy != null ? !viewModelBusy.get() : !viewModelBusyBoolean;
        }
        // This is recomputed outside the block because the earlier variable is scoped to that
        // block. The result is the same, since 0x100 and 0x200 lie outside 0x99.
        long agreedDirtyFlags = dirtyFlags & 0x99L;
        // read viewModel.buttonEnabled.get() ? !viewModel.loading.get() : false
        boolean viewModelAgreedTrueViewModelBusyBooleanFalse = agreedDirtyFlags != 0 ? (viewModelAgreed ? viewModelBusyBooleanFalse : false) : false;

        // When loading is true, the username field, the password field and the submit button are all
        // disabled together.
        if ((dirtyFlags & 0x91L) != 0) {
            this.usernameEdit.setEnabled(viewModelBusyBooleanFalse);
            this.submitButton.setEnabled(viewModelBusyBooleanFalse);
            this.passwordEdit.setEnabled(viewModelBusyBooleanFalse);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The text comes from phone2 and is null when the model or its phone2 field is null.
            TextViewBindingAdapter.setText(this.usernameEdit, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The watchers hand every edit to usernameListener and passwordListener. Gating them
            // on 0x80 means they are attached once per full refresh and not on every pass.
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, null, null, null, usernameListener);
            this.submitButton.setOnClickListener(mCallback4);
            this.cancelButton.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordListener);
        }
        if (agreedDirtyFlags != 0) {
            // The cancel button is disabled whenever buttonEnabled is false or loading is true.
            this.cancelButton.setEnabled(viewModelAgreedTrueViewModelBusyBooleanFalse);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The cancel button shows the countdown text as its label text.
            TextViewBindingAdapter.setText(this.cancelButton, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Typing into passwordEdit sets password, which sets 0x20, so this line also runs
            // after the user's own edits.
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {

        // sourceId 1 comes from mCallback3 on cancelButton and calls validatePhone. sourceId 2
        // comes from mCallback4 on submitButton and calls reset. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // The ResetPasswordViewModel field is assigned to a CodeLoginViewModel local here.
                CodeLoginViewModel viewModelVar = viewModel;
                // A click with no model set is ignored.
                if (viewModelVar != null) {
                    viewModelVar.validatePhone();
                }
                break;
            }
            case 2: {
                ResetPasswordViewModel viewModelVar = viewModel;
                if (viewModelVar != null) {
                    viewModelVar.reset();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.phone2
        flag 2 (0x4L): viewModel.countdownText
        flag 3 (0x8L): viewModel.buttonEnabled
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): viewModel.password
        flag 7 (0x80L): null
    flag mapping end*/
}
