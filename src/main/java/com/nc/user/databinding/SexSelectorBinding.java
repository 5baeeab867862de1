/*
 * Binds a UserInfoViewModel to a two-option sex chooser. executeBindings checks the male or female
 * radio button from isMale, and a tap on the close image writes the male button's checked state
 * back through updateMale. The view model is the only observable, local field 0. setViewModel and
 * the model's male property set bits in mDirtyFlags, which executeBindings consumes under the same
 * lock. The radio buttons, close image and mViewModel are inherited fields filled through the
 * private constructor.
 */
package com.nc.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.nc.user.BR;
import com.nc.user.R;
import com.nc.user.listener.PositionClickListener;
import com.nc.user.ui.login.viewmodel.UserInfoViewModel;

public class SexSelectorBinding extends InformationSexDialogBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.radio_group, 5);
    }

    /**
     * Pending change bits: 0x1 view model replaced or BR._all, 0x2 male changed, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickListener;

    @NonNull
    private final LinearLayout rootLayout;

    public SexSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Accepts only BR.model and returns false for any other id; a wrong value type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        if (BR.model == variableId) {
            setViewModel((UserInfoViewModel) value);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UserInfoViewModel viewModel = this.mViewModel;
        boolean viewModelFemale = false;

        boolean viewModelMale;

        // Mask 7 covers every bit, so any pending change re-derives both buttons. A null view
        // model leaves male false, so the female button is checked.
        if ((dirtyFlags & 7) != 0) {
            viewModelMale = viewModel != null && viewModel.isMale();
            viewModelFemale = !viewModelMale;
        } else {
            viewModelMale = false;
        }

        if ((dirtyFlags & 7) != 0) {
            CompoundButtonBindingAdapter.setChecked(femaleRadio, viewModelFemale);
            CompoundButtonBindingAdapter.setChecked(maleRadio, viewModelMale);
        }

        // The close-image listener is attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            closeImage.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only local field 0 exists; any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        if (localFieldId == 0) {
            handled = onChangeViewModel((UserInfoViewModel) object, fieldId);
        }
        return handled;
    }

    /**
     * Sets only 0x4, which mask 7 also matches, so the radio states and the listener are both
     * refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root LinearLayout, and slots 4 and 5 come from sViewsWithIds. The 1 passed to
     * super is the number of observed local fields.
     */
    private SexSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1

                , (AppCompatRadioButton) bindings[2]

                , (AppCompatTextView) bindings[4]

                , (AppCompatRadioButton) bindings[1]

                , (RadioGroup) bindings[5]

                , (AppCompatImageView) bindings[3]
        );
        this.femaleRadio.setTag(null);
        this.maleRadio.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeImage.setTag(null);

        setRootTag(root);

        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // Called last, so the first pass sees clickListener already assigned.
        invalidateAll();
    }

    /**
     * Registers the model as local field 0 so its male changes reach onChangeViewModel, then sets
     * 0x1 so both radio buttons are re-derived.
     */
    @Override
    public void setViewModel(@Nullable UserInfoViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    private boolean onChangeViewModel(UserInfoViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.male) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Position is ignored because only one listener exists. This method is the only place this
     * class writes the selection back, passing updateMale the male button's checked state at the
     * moment the close image is tapped.
     */
    @Override
    public final void onItemClick(int position, View view) {
        UserInfoViewModel user = this.mViewModel;
        boolean viewModelNotNull = user != null;
        if (viewModelNotNull) {
            if (maleRadio != null) {
                user.updateMale(maleRadio.isChecked());
            }
        }
    }
}
