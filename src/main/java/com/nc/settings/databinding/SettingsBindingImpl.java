/*
 * Keeps the settings screen in step with SettingsViewModel through a bit mask of pending changes.
 * The view model's observable fields report through onFieldChange, which sets one bit each, while
 * setViewModel and invalidateAll set wider bits and request a rebind. executeBindings then takes
 * and clears the mask under the lock, rereads only the dirty fields, re-registers their observers
 * and writes the views. Taps come in through the five OnClickListener wrappers as onCallbackClick
 * with a source id, which is turned into a view-model call.
 */
package com.nc.settings.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import com.nc.settings.BR;
import com.nc.settings.R;
import com.nc.settings.generated.callback.OnClickListener;
import com.nc.settings.ui.SettingsFragment;
import com.nc.settings.ui.SettingsViewModel;

/**
 * Pushes the settings view model into the screen: the account, the version, the receive-order
 * text and switch (shown to merchants only), and the row clicks. The switch gets no checked
 * listener here: the fragment sets its own.
 */
public class SettingsBindingImpl extends SettingsBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout tags only its root; every other view is found by id, so its index here is
        // its slot in the bindings array read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 1);
        sViewsWithIds.put(R.id.divider2, 2);
        sViewsWithIds.put(R.id.divider3, 3);
        sViewsWithIds.put(R.id.divider4, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.switchRow, 6);
        sViewsWithIds.put(R.id.spacer, 7);
        sViewsWithIds.put(R.id.switchToggle, 8);
        sViewsWithIds.put(R.id.itemLabel1, 9);
        sViewsWithIds.put(R.id.itemLabel2, 10);
        sViewsWithIds.put(R.id.itemLabel3, 11);
        sViewsWithIds.put(R.id.itemLabel4, 12);
        sViewsWithIds.put(R.id.itemLabel5, 13);
        sViewsWithIds.put(R.id.itemLabel6, 14);
        sViewsWithIds.put(R.id.itemLabel7, 15);
        sViewsWithIds.put(R.id.itemLabel8, 16);
        sViewsWithIds.put(R.id.itemLabel9, 17);
        sViewsWithIds.put(R.id.divider5, 18);
        sViewsWithIds.put(R.id.settings_logout, 19);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * The log-out row; the base class has no field for it.
     */
    @NonNull
    private final TextView mboundView19;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    // dirty bits: 0x1 accountName, 0x2 versionText, 0x4 receiveOrderText, 0x8 pushEnabled,
    // 0x10 loading, 0x20 isMerchant, 0x40 viewModel, 0x100 everything
    private long mDirtyFlags = -1L;

    /**
     * This is the inflation entry. mapBindings walks the inflated tree and puts the tagged root in
     * slot 0 and each view listed in sViewsWithIds in its slot; the private constructor then reads
     * those slots.
     */
    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the total of bound views: indexes 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Runs on the rebind request, not inside the setters. A field goes through three steps when
     * its bit, 0x40 or 0x100 is set: read the observable from the view model, point its
     * registration slot at it, then read its value; the view writes below use the same masks.
     * Example: loading turns true, onLoadingChanged sets 0x10, only the 0x150 branches match, and
     * the switch is disabled while the texts are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under one lock means a change arriving mid-pass sets its
        // bit again for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses the same view model even if setViewModel
        // runs meanwhile.
        SettingsViewModel viewModel = this.viewModel;
        // When the view model or a field is null, these defaults reach the views: no text, and a
        // switch that is off and enabled; the visibility is computed in its branch and comes out
        // GONE.
        ObservableField<String> viewModelAccountName = null;
        String viewModelAccountNameGet = null;
        ObservableField<String> viewModelVersionText = null;
        String viewModelVersionTextGet = null;
        ObservableField<String> viewModelReceiveOrderText = null;
        String viewModelReceiveOrderTextGet = null;
        ObservableBoolean viewModelPushEnabled = null;
        boolean viewModelPushEnabledGet = false;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        boolean f_ViewModelLoadingBooleanTrue = false;
        ObservableBoolean viewModelIsMerchant = null;
        boolean viewModelIsMerchantGet = false;
        int viewModelIsMerchantViewVISIBLEViewGONE = 0;

        // 0x17f is every observable bit plus viewModel and the full flag; 0x80 is unused.
        if ((dirtyFlags & 0x17fL) != 0) {

                    // Each branch masks its own bit with 0x40 and 0x100, so a new view model or a
                    // full refresh rereads every field.
                    if ((dirtyFlags & 0x141L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.accountName
                                viewModelAccountName = viewModel.accountName;
                            }
                        // Points slot 0 at the current accountName object, so its later changes
                        // call onFieldChange with id 0; a null field leaves the slot watching
                        // nothing.
                        updateRegistration(0, viewModelAccountName);

                        if (viewModelAccountName != null) {
                            // read viewModel.accountName.get()
                            viewModelAccountNameGet = viewModelAccountName.get();
                        }
                    }
                    if ((dirtyFlags & 0x142L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.versionText
                                viewModelVersionText = viewModel.versionText;
                            }
                        // Slot 1, like slots 2 to 5 below, follows the slot 0 pattern, and each
                        // slot matches a case in onFieldChange.
                        updateRegistration(1, viewModelVersionText);

                        if (viewModelVersionText != null) {
                            // read viewModel.versionText.get()
                            viewModelVersionTextGet = viewModelVersionText.get();
                        }
                    }
                    if ((dirtyFlags & 0x144L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.receiveOrderText
                                viewModelReceiveOrderText = viewModel.receiveOrderText;
                            }
                        updateRegistration(2, viewModelReceiveOrderText);

                        if (viewModelReceiveOrderText != null) {
                            // read viewModel.receiveOrderText.get()
                            viewModelReceiveOrderTextGet = viewModelReceiveOrderText.get();
                        }
                    }
                    if ((dirtyFlags & 0x148L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.pushEnabled
                                viewModelPushEnabled = viewModel.pushEnabled;
                            }
                        updateRegistration(3, viewModelPushEnabled);

                        if (viewModelPushEnabled != null) {
                            // read viewModel.pushEnabled.get()
                            viewModelPushEnabledGet = viewModelPushEnabled.get();
                        }
                    }
                    // The enabled flag is the inverse of loading, so with no view model the switch
                    // stays enabled.
                    if ((dirtyFlags & 0x150L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.loading
                                viewModelLoading = viewModel.loading;
                            }
                        updateRegistration(4, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }

                        // read !viewModel.loading.get()
                        f_ViewModelLoadingBooleanTrue = !(viewModelLoadingGet);
                    }
                    if ((dirtyFlags & 0x160L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.isMerchant
                                viewModelIsMerchant = viewModel.isMerchant;
                            }
                        updateRegistration(5, viewModelIsMerchant);

                        // A null isMerchant reads as false, which gives GONE below.
                        if (viewModelIsMerchant != null) {
                            // read viewModel.isMerchant.get()
                            viewModelIsMerchantGet = viewModelIsMerchant.get();
                        }

                        // read viewModel.isMerchant.get() ? View.VISIBLE : View.GONE
                        viewModelIsMerchantViewVISIBLEViewGONE = ((viewModelIsMerchantGet) ? (View.VISIBLE) : (View.GONE));
                    }
        }
        // A view changes only when its bit matched above, so an untouched field keeps its last
        // shown value.
        if ((dirtyFlags & 0x141L) != 0) {

            // titleText shows the account name; below, itemLabel9 shows the version and itemLabel3
            // the receive-order text.
            TextViewBindingAdapter.setText(this.titleText, viewModelAccountNameGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(this.itemLabel9, viewModelVersionTextGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            TextViewBindingAdapter.setText(this.itemLabel3, viewModelReceiveOrderTextGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // Changes the switch only when it differs, so no checked callback fires otherwise.
            CompoundButtonBindingAdapter.setChecked(this.switchToggle, viewModelPushEnabledGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // The switch is locked while a receive-order request runs.
            this.switchToggle.setEnabled(f_ViewModelLoadingBooleanTrue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            this.switchRow.setVisibility(viewModelIsMerchantViewVISIBLEViewGONE);
        }
        // The click listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            // Source ids: itemLabel4 is 1 (password), itemLabel5 is 2 (notifications), itemLabel6
            // is 3 (feedback), itemLabel7 is 4 (about) and the log-out row is 5, matching
            // onCallbackClick.
            this.itemLabel4.setOnClickListener(mCallback1);
            this.itemLabel5.setOnClickListener(mCallback2);
            this.itemLabel6.setOnClickListener(mCallback3);
            this.itemLabel7.setOnClickListener(mCallback4);
            this.mboundView19.setOnClickListener(mCallback5);
        }
    }

    // callback impls
    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Clicks before a view model is set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // sourceId comes from the OnClickListener that was tapped; an id outside 1 to 5 does
            // nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.onPasswordClick();
                    break;
                }
                case 2: {
                    viewModel.onNotifyClick();
                    break;
                }
                case 3: {
                    viewModel.onFeedbackClick();
                    break;
                }
                case 4: {
                    viewModel.onAboutClick();
                    break;
                }
                case 5: {
                    viewModel.onLogoutClick();
                    break;
                }
            }
        }
    }

    /**
     * Also true before the first pass, since the mask starts at -1 with every bit set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from the private constructor and usable to force a full redraw; requestRebind then
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x100, which every branch in executeBindings also
            // matches.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Routes a change report by registration slot. A true return, given when the change concerns
     * the whole value, asks the base class for a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
        // Ids follow the updateRegistration slots used above and in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onAccountNameChanged((ObservableField<String>) _localFieldObj, fieldId);
            case 1 :
                return onVersionTextChanged((ObservableField<String>) _localFieldObj, fieldId);
            case 2 :
                return onReceiveOrderTextChanged((ObservableField<String>) _localFieldObj, fieldId);
            case 3 :
                return onPushEnabledChanged((ObservableBoolean) _localFieldObj, fieldId);
            case 4 :
                return onLoadingChanged((ObservableBoolean) _localFieldObj, fieldId);
            case 5 :
                return onIsMerchantChanged((ObservableBoolean) _localFieldObj, fieldId);
            case 6 :
                return onViewModelChanged((SettingsViewModel) _localFieldObj, fieldId);
        }
        return false;
    }

    private boolean onAccountNameChanged(ObservableField<String> ViewModelaccountName, int fieldId) {
        // Only whole-value changes mark the field dirty; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVersionTextChanged(ObservableField<String> ViewModelversionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onReceiveOrderTextChanged(ObservableField<String> ViewModelreceiveOrderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 matches only the 0x148 masks, so a pushEnabled change rewrites just the switch's checked
     * state.
     */
    private boolean onPushEnabledChanged(ObservableBoolean ViewModelpushEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 reaches only the switch's enabled state.
     */
    private boolean onLoadingChanged(ObservableBoolean ViewModelloading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 reaches only the switch row's visibility.
     */
    private boolean onIsMerchantChanged(ObservableBoolean ViewModelisMerchant, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the view model itself reports a change, for example through notifyChange on it;
     * 0x40 is in every branch mask, so all six fields are reread.
     */
    private boolean onViewModelChanged(SettingsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Generic setter: id 1 (BR.view) sets the fragment and id 2 (BR.viewmodel) sets the view
     * model; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setFragment((SettingsFragment) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment is only stored: no dirty bit is set and no rebind is requested, since
     * executeBindings reads no fragment.
     */
    @Override
    public void setFragment(@Nullable SettingsFragment Fragment) {
        this.fragment = Fragment;
    }

    /**
     * Also sets 0x40 so the next pass rereads all six fields of the new object, and tells this
     * binding's own observers that viewmodel changed. Passing null unregisters slot 6, and the
     * next pass writes the defaults.
     */
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Registering before assigning lets changes to the new view model reach
        // onViewModelChanged.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Casts the mapped slots 1 to 18 into the base class's view fields in table order; slots 0 and
     * 19 have no base field and are kept here.
     */
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 registration slots: six view-model fields plus the view model itself.
        super(bindingComponent, root, 7
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (Space) bindings[7]
            , (Switch) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[18]
            );
        // Only the root carries a layout tag; it is cleared so the mapper's tag stays on the
        // binding alone.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        // Tags the root with this binding so a later lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The second argument is the source id handed back to onCallbackClick; mCallback1 above
        // uses 1.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        // Must come last: it schedules executeBindings, which reads the fields set above.
        invalidateAll();
    }
}
