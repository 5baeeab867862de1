/*
 * Binds a UserInfoViewModel to the profile form, pushing its text, avatar and loading state into
 * the views and routing clicks and nickname edits back into the model. setViewModel and
 * onFieldChange set bits in mDirtyFlags under a lock and let requestRebind schedule
 * executeBindings. executeBindings takes and clears those bits, then updates only the views whose
 * masks intersect them. Three observables are watched by local field id: 0 the loading flag, 1 the
 * view model itself, 2 the avatar bitmap field. Clicks come back through PositionClickListener
 * into onItemClick, and nickname typing comes back through NicknameWatcher.
 */
package com.nc.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.nc.user.BR;
import com.nc.user.R;
import com.nc.user.binding.HeaderBitmapBindingAdapter;
import com.nc.user.binding.HeaderUrlBindingAdapter;
import com.nc.user.listener.PositionClickListener;
import com.nc.user.ui.login.InformationFragment;
import com.nc.user.ui.login.viewmodel.UserInfoViewModel;

public class InformationBindingImpl extends InformationBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression, mapped to their slots in the bindings array.
     * Slots 0 to 7 hold the bound views, so these fill slots 8 to 14 of the 15 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 8);
        sViewsWithIds.put(R.id.header_text, 9);
        sViewsWithIds.put(R.id.label_nickname, 10);
        sViewsWithIds.put(R.id.label_sex, 11);
        sViewsWithIds.put(R.id.label_birthday, 12);
        sViewsWithIds.put(R.id.label_birthplace, 13);
        sViewsWithIds.put(R.id.label_residence, 14);
    }

    @Nullable
    private final View.OnClickListener onResidenceClick;
    @Nullable
    private final View.OnClickListener onBirthdayClick;
    @Nullable
    private final View.OnClickListener onSaveClick;
    @Nullable
    private final View.OnClickListener onBirthplaceClick;
    @Nullable
    private final View.OnClickListener onSexClick;
    @NonNull
    private final ScrollView scrollView;
    /**
     * Two-way listener for nicknameEdit; executeBindings installs it only on a full rebind (bit
     * 0x400), not on every text change.
     */
    private InverseBindingListener nicknameWatcher = new NicknameWatcher(this);
    /**
     * Pending change bits: 0x1 loading, 0x2 view model replaced, 0x4 avatar bitmap, 0x10
     * headImage, 0x20 nickName, 0x40 male, 0x80 birthday, 0x100 birthPlace, 0x200 address, 0x400
     * full rebind. Every read and write of these bits is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public InformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Generic setter keyed by BR id; returns false for ids this layout does not declare. A value
     * of the wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((UserInfoViewModel) value);
        } else if (BR.fragment == variableId) {
            setFragment((InformationFragment) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change flagged while this pass
        // runs queues a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        UserInfoViewModel viewModel = this.viewModel;
        boolean busyFlagNegate = false;

        String headImage;
        Bitmap avatar;
        String birthPlace;
        String nickName;
        String birthday;
        String sexText;
        String address;

        // 0x7f7 is the union of every mask below, so when none of its bits is set no view is
        // touched.
        if ((dirtyFlags & 0x7f7L) != 0) {
            // Each value is read only when its own property bit, the view model bit 0x2 or the
            // full-rebind bit 0x400 is set. For example, flags 0x10 after a headImage change give
            // 0x10 & 0x412 != 0, so only the avatar URL is re-read.
            headImage = (dirtyFlags & 0x412L) != 0 && viewModel != null ? viewModel.getHeadImage() : null;
            if ((dirtyFlags & 0x403L) != 0) {
                ObservableBoolean viewModelLoading = viewModel != null ? viewModel.loading : null;
                // Re-registering whenever the view model or loading bit is set keeps local field 0
                // pointed at the current model's loading observable.
                updateRegistration(0, viewModelLoading);
                // A missing model or observable counts as not loading, so the inputs end up
                // enabled.
                boolean viewModelLoadingGet = viewModelLoading != null && viewModelLoading.get();
                busyFlagNegate = !viewModelLoadingGet;
            }
            address = (dirtyFlags & 0x602L) != 0 && viewModel != null ? viewModel.getAddress() : null;
            if ((dirtyFlags & 0x406L) != 0) {
                ObservableField<Bitmap> viewModelAvatarData = viewModel != null ? viewModel.avatarData : null;
                updateRegistration(2, viewModelAvatarData);
                avatar = viewModelAvatarData != null ? viewModelAvatarData.get() : null;
            } else {
                avatar = null;
            }
            birthPlace = (dirtyFlags & 0x502L) != 0 && viewModel != null ? viewModel.getBirthPlace() : null;
            nickName = (dirtyFlags & 0x422L) != 0 && viewModel != null ? viewModel.getNickName() : null;
            if ((dirtyFlags & 0x442L) != 0) {
                // A null view model reads as not male, so the sex view then shows the female
                // string.
                boolean viewModelIsMale = viewModel != null && viewModel.isMale();

                if ((dirtyFlags & 0x442L) != 0) {
                    if (viewModelIsMale) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (viewModelIsMale) {
                    sexText = sexView.getResources().getString(R.string.information_sex_male);
                } else {
                    sexText = sexView.getResources().getString(R.string.information_sex_female);
                }
            } else {
                sexText = null;
            }
            birthday = (dirtyFlags & 0x482L) != 0 && viewModel != null ? viewModel.getBirthday() : null;
        } else {
            birthday = null;
            headImage = null;
            avatar = null;
            address = null;
            sexText = null;
            birthPlace = null;
            nickName = null;
        }

        // While loading is true, every input and the save button stay disabled; they are
        // re-enabled when it turns false.
        if ((dirtyFlags & 0x403L) != 0) {
            birthdayView.setEnabled(busyFlagNegate);
            birthplaceView.setEnabled(busyFlagNegate);
            avatarView.setEnabled(busyFlagNegate);
            saveButton.setEnabled(busyFlagNegate);
            nicknameEdit.setEnabled(busyFlagNegate);
            residenceView.setEnabled(busyFlagNegate);
            sexView.setEnabled(busyFlagNegate);
        }
        // Click listeners and the nickname watcher are attached only on a full rebind, which the
        // constructor triggers through invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            birthdayView.setOnClickListener(this.onBirthdayClick);
            birthplaceView.setOnClickListener(this.onBirthplaceClick);
            saveButton.setOnClickListener(this.onSaveClick);
            TextViewBindingAdapter.setTextWatcher(nicknameEdit, null, null, null, this.nicknameWatcher);
            residenceView.setOnClickListener(this.onResidenceClick);
            sexView.setOnClickListener(this.onSexClick);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            TextViewBindingAdapter.setText(birthdayView, birthday);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(birthplaceView, birthPlace);
        }
        // Both the bitmap and the URL target avatarView; when both are dirty, as on a full rebind,
        // the bitmap is applied first and the URL second.
        if ((dirtyFlags & 0x406L) != 0) {
            HeaderBitmapBindingAdapter.setHeaderBitmap(avatarView, avatar);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            HeaderUrlBindingAdapter.setHeaderUrl(avatarView, headImage);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            TextViewBindingAdapter.setText(nicknameEdit, nickName);
        }
        // An address change sets 0x200, which matches only this mask among the setters, so only
        // residenceView's text is rewritten.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(residenceView, address);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            TextViewBindingAdapter.setText(sexView, sexText);
        }
    }

    /**
     * Checks only this binding's own flags, since the layout includes no child bindings (sIncludes
     * is null).
     */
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
     * Routes a change notification by local field id; an unknown id returns false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBusyFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((UserInfoViewModel) object, fieldId);
            case 2:
                return onChangeAvatar((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Replaces the flags instead of OR-ing into them. 0x400 is part of every mask, so the next
     * pass rewrites all views and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Casts the mapped views into the superclass fields by slot: 0 the root ScrollView, 1 avatar,
     * 2 nickname edit, 3 sex, 4 birthday, 5 birthplace, 6 residence, 7 save button. The 3 passed
     * to super is the number of observed local fields.
     */
    private InformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3

                , (AppCompatTextView) bindings[4]

                , (AppCompatTextView) bindings[5]

                , (Guideline) bindings[8]

                , (AppCompatImageView) bindings[1]

                , (AppCompatTextView) bindings[9]

                , (AppCompatTextView) bindings[12]

                , (AppCompatTextView) bindings[13]

                , (AppCompatTextView) bindings[10]

                , (AppCompatTextView) bindings[14]

                , (AppCompatTextView) bindings[11]

                , (AppCompatButton) bindings[7]

                , (AppCompatEditText) bindings[2]

                , (AppCompatTextView) bindings[6]

                , (AppCompatTextView) bindings[3]
        );
        // Clears the tags that mapBindings used to find these views.
        this.birthdayView.setTag(null);
        this.birthplaceView.setTag(null);
        this.avatarView.setTag(null);
        this.saveButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nicknameEdit.setTag(null);
        this.residenceView.setTag(null);
        this.sexView.setTag(null);

        setRootTag(root);

        // listeners
        this.onResidenceClick = new PositionClickListener(this, 4);
        // Each position number must match a case in onItemClick: 1 sex, 2 birthday, 3 birthplace,
        // 4 residence, 5 save.
        this.onBirthdayClick = new PositionClickListener(this, 2);
        this.onSaveClick = new PositionClickListener(this, 5);
        this.onBirthplaceClick = new PositionClickListener(this, 3);
        this.onSexClick = new PositionClickListener(this, 1);
        // Called last, so the first pass already sees every listener and watcher assigned.
        invalidateAll();
    }

    /**
     * Registers the model as local field 1 so its property changes reach onChangeViewModel. It
     * then sets 0x2, which every value mask includes, so all text, avatar and enabled states are
     * re-read.
     */
    @Override
    public void setViewModel(@Nullable UserInfoViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.nc.user.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only stores the fragment: no flag is set, no rebind is requested, and executeBindings never
     * reads it.
     */
    @Override
    public void setFragment(@Nullable InformationFragment fragment) {
        this.fragment = fragment;
    }

    private boolean onChangeBusyFlag(ObservableBoolean Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each view-model property id to its own bit so that only the affected view is refreshed;
     * BR._all sets 0x2 and refreshes every value.
     */
    private boolean onChangeViewModel(UserInfoViewModel Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.headImage) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.nickName) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.male) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.birthday) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.birthPlace) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.address) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatar(ObservableField<Bitmap> Object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches a click by position to the matching picker or to saveUserInfo. With a null view
     * model every click does nothing, and unknown positions are ignored.
     */
    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1: {
                UserInfoViewModel user = this.viewModel;
                boolean viewModelNotNull = user != null;
                if (viewModelNotNull) {
                    user.openGenderPicker();
                }
                break;
            }
            case 2: {
                UserInfoViewModel user = this.viewModel;
                boolean viewModelNotNull = user != null;
                if (viewModelNotNull) {
                    user.openDatePicker();
                }
                break;
            }
            case 3: {
                UserInfoViewModel user = this.viewModel;
                boolean viewModelNotNull = user != null;
                if (viewModelNotNull) {
                    user.openPlacePicker();
                }
                break;
            }
            case 4: {
                UserInfoViewModel user = this.viewModel;
                boolean viewModelNotNull = user != null;
                if (viewModelNotNull) {
                    user.openAddressPicker();
                }
                break;
            }
            case 5: {
                UserInfoViewModel user = this.viewModel;
                boolean viewModelNotNull = user != null;
                if (viewModelNotNull) {
                    user.saveUserInfo();
                }
                break;
            }
        }
    }
}
