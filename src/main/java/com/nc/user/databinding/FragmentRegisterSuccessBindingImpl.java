/*
 * Binds the register-success layout, which has a root ScrollView and four views found by id
 * (title, icon, improve, back), and hands those views to the FragmentRegisterSuccessBinding base
 * class. No observable fields are registered, and executeBindings only reads and clears the dirty
 * flags, so the binding never writes data to its views. Its only state is the dirty-flag word and
 * the fragment reference stored by setFragment or setVariable. Construction maps the view tree,
 * clears the root tag and calls invalidateAll, which sets the single 0x2 flag and schedules a
 * rebind that then clears it.
 */
package com.nc.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.nc.user.BR;
import com.nc.user.R;
import com.nc.user.ui.login.RegisterSuccessFragment;

public class FragmentRegisterSuccessBindingImpl extends FragmentRegisterSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array built by mapBindings. Slot 0 is the root, so the four
        // ids take slots 1 to 4, which matches the size 5 passed in the public constructor.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.improve, 3);
        sViewsWithIds.put(R.id.back, 4);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentRegisterSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observables are watched. Going by sViewsWithIds,
        // bindings[4] is the back view, [2] icon, [3] improve and [1] title.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so the all-bits initial
                // value of mDirtyFlags is gone once the constructor has run.
                mDirtyFlags = 0x2L;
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
        if (BR.fragment == variableId) {
            setFragment((RegisterSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable RegisterSuccessFragment Fragment) {
        // The fragment is only stored. No binding expression reads it, so no dirty flag is set and
        // no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings return false afterwards.
            // Nothing else follows because no view is bound to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
