/*
 * Keeps the frag_retrieve phone field and its submit button in step with a RetrieveViewModel.
 * setViewModel and the change callbacks for the model, phone and loading set bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, re-reads only the affected fields and writes
 * the phone text and the enabled state. Typing flows back into viewModel.phone through
 * RetrievePhoneListener, and a button click reaches checkPhone through PositionClickListener and
 * onItemClick.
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
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.nc.user.BR;
import com.nc.user.R;
import com.nc.user.listener.PositionClickListener;
import com.nc.user.ui.login.RetrieveFragment;
import com.nc.user.ui.login.viewmodel.RetrieveViewModel;

public class FragmentRetrieveBindingImpl extends FragmentRetrieveBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 and 2 are the phone edit and the button, so the two
        // id-found views take slots 3 and 4 of the size-5 array.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final AppCompatButton mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * This is created before the constructor body runs, so it is ready when invalidateAll
     * schedules the first pass.
     */
    private InverseBindingListener phoneListener = new RetrievePhoneListener(this);

    public FragmentRetrieveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRetrieveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots here, in a different order from the reset binding: 0
        // phone, 1 loading, 2 model.
        super(bindingComponent, root, 3
            , (View) bindings[4]
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.phoneEdit.setTag(null);
        setRootTag(root);
        // This is the only click callback. onItemClick ignores its id 1 and always calls
        // checkPhone.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this one bit forces a full
                // refresh that also attaches the click listener and the text watcher.
                mDirtyFlags = 0x10L;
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
        // This binding matches BR.viewModel, whereas the reset binding matches BR.model. A
        // variable set under the wrong id returns false and is not stored.
        if (BR.fragment == variableId) {
            setFragment((RetrieveFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RetrieveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable RetrieveFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable RetrieveViewModel ViewModel) {
        // Registering the model in slot 2 lets a BR._all change set 0x4, and 0x4 is in both the
        // phone and loading masks.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((RetrieveViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhone(ObservableField<String> phone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlag(ObservableBoolean enabledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RetrieveViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Changes that arrive after the flags are cleared set new bits and get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetrieveViewModel viewModel = this.viewModel;
        boolean viewModelEnabledFlagSubmitButtonCombineEnable = false;
        String viewModelPhoneGet = null;


        // 0x17 is the union of the phone mask 0x15 and the loading mask 0x16.
        if ((dirtyFlags & 0x17L) != 0) {
            // Example: typing sets phone, whose notification sets 0x1; 0x1 & 0x15 is non-zero but
            // 0x1 & 0x16 is zero, so only the text is refreshed and the enabled state is left
            // alone.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean viewModelEnabledFlag = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelEnabledFlag = viewModel.loading;
                }
                updateRegistration(1, viewModelEnabledFlag);
                // read viewModel.loading.get() ? false : true
                if (viewModelEnabledFlag != null ? !viewModelEnabledFlag.get() : true) {
                    viewModelEnabledFlagSubmitButtonCombineEnable = true;
                }
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // mboundView2 is the button at slot 2. It and the phone edit are disabled together
            // while loading is true.
            this.mboundView2.setEnabled(viewModelEnabledFlagSubmitButtonCombineEnable);
            this.phoneEdit.setEnabled(viewModelEnabledFlagSubmitButtonCombineEnable);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            // Attached only on a full refresh, so each edit in phoneEdit is reported once to
            // phoneListener.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The phone text is null when the model or its phone field is null.
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGet);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Both parameters are ignored. A click with no model set does nothing.
        RetrieveViewModel viewModelVar = viewModel;
        if (viewModelVar != null) {
            viewModelVar.checkPhone();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
