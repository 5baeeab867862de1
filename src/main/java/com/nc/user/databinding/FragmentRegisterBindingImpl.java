/*
 * Connects a RegisterViewModel to the registration screen. executeBindings copies observable
 * fields into the text fields and buttons, three inverse listeners copy edited text back, and
 * PositionClickListener instances route clicks through onItemClick to view-model actions. The
 * shared state is the mDirtyFlags bit set, guarded by synchronizing on this. Setters and
 * onFieldChange set bits and request a rebind, and executeBindings takes and clears the bits in
 * one step, then updates only the views whose bits were set. Observed fields are tracked in seven
 * registration slots, numbered 0 to 6.
 */
package com.nc.user.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.nc.user.BR;
import com.nc.user.R;
import com.nc.user.listener.PositionClickListener;
import com.nc.user.ui.login.RegisterFragment;

/**
 * Implements ItemClickCallback so each PositionClickListener can call back into onItemClick with
 * its own id.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views that have ids but no expressions to array indices 7 to 12, which mapBindings
     * fills. The views at indices 0 to 6 are the ones whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_bg, 7);
        sViewsWithIds.put(R.id.photo, 8);
        sViewsWithIds.put(R.id.edit_bg, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.divider0, 11);
        sViewsWithIds.put(R.id.label, 12);
    }
    // views
    @NonNull
    private final ScrollView mScrollView;
    /**
     * The three click listeners carry ids 1, 2 and 3, which onItemClick maps to goToLogin,
     * register and validatePhone. They are attached to textTitle, buttonRegister and buttonLogin,
     * and only during a full rebind.
     */
    @Nullable
    private final View.OnClickListener mClickListener2;
    @Nullable
    private final View.OnClickListener mClickListener1;
    @Nullable
    private final View.OnClickListener mClickListener3;

    /**
     * Each inverse listener is attached as a text watcher to one EditText and writes that view's
     * text back. This one sits on inputName and writes password; mPhoneInverseListener sits on
     * inputEmail and writes username; mPasswordInverseListener sits on inputPassword and writes
     * phone.
     */
    private android.databinding.InverseBindingListener mEmailInverseListener = new RegisterNameInverseListener(this);
    private android.databinding.InverseBindingListener mPhoneInverseListener = new RegisterPhoneInverseListener(this);
    private android.databinding.InverseBindingListener mPasswordInverseListener = new RegisterPasswordInverseListener(this);
    // 每一位对应一个待重新绑定的字段
    private long mDirtyFlags = -1;
    public FragmentRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 13 views, found either by their binding
        // tags or through the sViewsWithIds table. There are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, covering slots 0 to 6. The array index decides which
        // field each view lands in: for example, bindings[3] becomes inputName and bindings[1]
        // becomes inputPassword.
        super(bindingComponent, root, 7
                , (android.support.v7.widget.AppCompatEditText) bindings[3]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[9]
                , (android.support.v7.widget.AppCompatButton) bindings[2]
                , (android.view.View) bindings[7]
                , (android.support.v7.widget.AppCompatTextView) bindings[12]
                , (android.support.v7.widget.AppCompatButton) bindings[6]
                , (android.support.v7.widget.AppCompatEditText) bindings[4]
                , (android.support.v7.widget.AppCompatEditText) bindings[1]
                , (android.support.v7.widget.AppCompatImageView) bindings[8]
                , (android.support.v7.widget.AppCompatTextView) bindings[5]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.inputName.setTag(null);
        this.buttonLogin.setTag(null);
        this.buttonRegister.setTag(null);
        // Index 0 is the root ScrollView. It has no expressions of its own but is kept so its tag
        // can be cleared too.
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassword.setTag(null);
        this.textTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener1 = new PositionClickListener(this, 1);
        mClickListener3 = new PositionClickListener(this, 3);
        // Replaces the initial all-ones value of mDirtyFlags with 0x100 and requests a rebind. The
        // first executeBindings therefore attaches the listeners and reads every field.
        invalidateAll();
    }

    /** 按待更新位把视图模型的数据写入控件 */
    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 viewModel, 0x2 loading, 0x4 phone, 0x8 username, 0x10 buttonEnabled, 0x20
        // password, 0x40 countdownText, 0x100 full rebind. 0x200 and 0x400 are set only on the local
        // copy, to pick a branch.
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change reported while views are
        // being updated sets a fresh bit and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to null or false. With a null viewModel, every view gets null text,
        // the five views gated by loading are enabled (as !false), and buttonLogin is disabled.
        java.lang.String viewModelUsernameB = null;
        com.nc.user.ui.login.viewmodel.RegisterViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordB = null;
        android.databinding.ObservableBoolean viewModelFlag = null;
        boolean viewModelFlagB = false;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingB = false;
        boolean viewModelFlagBViewModelLoadingBB = false;
        java.lang.String viewModelButtonTextB = null;
        java.lang.String viewModelEmailB = null;
        boolean viewModelLoadingB_1 = false;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmail = null;

        // 0x17f covers bits 0x1 through 0x40 plus 0x100. Each inner mask combines one field's bit
        // with 0x1 (view model replaced) and 0x100 (full rebind).
        if ((dirtyFlags & 0x17fL) != 0) {


                if ((dirtyFlags & 0x121L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        // Registering in slot 5 moves the observer to the current password field
                        // and drops any earlier one. Later set calls on password then reach
                        // onFieldChange and set 0x20.
                        updateRegistration(5, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordB = viewModelPassword.get();
                        }
                }
                if ((dirtyFlags & 0x103L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.loading;
                        }
                        // Slot 1 holds loading. Its bit 0x2 is also in the buttonEnabled mask
                        // 0x113, so a change to loading re-evaluates buttonLogin's enabled state
                        // as well.
                        updateRegistration(1, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingB = viewModelLoading.get();
                        }


                        // read !viewModel.loading.get()
                        viewModelLoadingB_1 = !viewModelLoadingB;
                }
                if ((dirtyFlags & 0x109L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.username
                            viewModelUsername = viewModel.username;
                        }
                        // Slot 3 holds username, whose text goes to inputEmail.
                        updateRegistration(3, viewModelUsername);


                        if (viewModelUsername != null) {
                            // read viewModel.username.get()
                            viewModelUsernameB = viewModelUsername.get();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.countdownText
                            viewModelButtonText = viewModel.countdownText;
                        }
                        // Slot 6 holds countdownText, whose text becomes buttonLogin's label.
                        updateRegistration(6, viewModelButtonText);


                        if (viewModelButtonText != null) {
                            // read viewModel.countdownText.get()
                            viewModelButtonTextB = viewModelButtonText.get();
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelEmail = viewModel.phone;
                        }
                        // Slot 2 holds phone, whose text goes to inputPassword.
                        updateRegistration(2, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.phone.get()
                            viewModelEmailB = viewModelEmail.get();
                        }
                }
                if ((dirtyFlags & 0x113L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.buttonEnabled
                            viewModelFlag = viewModel.buttonEnabled;
                        }
                        // Slot 4 holds buttonEnabled. If the view model or the field is null, the
                        // flag stays false and 0x200 is chosen below.
                        updateRegistration(4, viewModelFlag);


                        if (viewModelFlag != null) {
                            // read viewModel.buttonEnabled.get()
                            viewModelFlagB = viewModelFlag.get();
                        }
                    // 0x400 marks buttonEnabled as true, which means loading must be read for the
                    // button's enabled state. 0x200 marks false, and the value is then false
                    // without reading loading.
                    if((dirtyFlags & 0x113L) != 0) {
                        // Example: buttonEnabled true sets 0x400, so loading is read; if loading
                        // is false, buttonLogin ends up enabled. buttonEnabled false sets 0x200,
                        // and buttonLogin is disabled whatever loading holds.
                        if(viewModelFlagB) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
        }

        // This reads loading again when only the buttonEnabled bit was dirty. If loading is null, it
        // falls back to the value computed earlier, which defaults to false.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Uses the same slot 1 as the earlier loading read, so both paths track a single
                // loading field.
                updateRegistration(1, viewModelLoading);


                // read !viewModel.loading.get()
                viewModelLoadingB_1 = viewModelLoading != null ? !viewModelLoading.get() : !viewModelLoadingB;
            }
        if ((dirtyFlags & 0x113L) != 0) {

                // viewModel.buttonEnabled.get() && !viewModel.loading.get()
                viewModelFlagBViewModelLoadingBB = viewModelFlagB ? viewModelLoadingB_1 : false;
            }
        if ((dirtyFlags & 0x103L) != 0) {

            // All five views share the value !loading, so a null loading field counts as not
            // loading and leaves them enabled.
            this.inputName.setEnabled(viewModelLoadingB_1);
            this.buttonRegister.setEnabled(viewModelLoadingB_1);
            this.inputEmail.setEnabled(viewModelLoadingB_1);
            this.inputPassword.setEnabled(viewModelLoadingB_1);
            this.textTitle.setEnabled(viewModelLoadingB_1);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // inputName shows password, and the inverse listener on inputName writes its text back
            // into password.
            TextViewBindingAdapter.setText(this.inputName, viewModelPasswordB);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Watchers and click listeners depend on no observed value, so they are attached only
            // under 0x100. The three null arguments mean no before, on or after text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.inputName, null, null, null, mEmailInverseListener);
            this.buttonLogin.setOnClickListener(mClickListener3);
            this.buttonRegister.setOnClickListener(mClickListener2);
            TextViewBindingAdapter.setTextWatcher(this.inputEmail, null, null, null, mPhoneInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.inputPassword, null, null, null, mPasswordInverseListener);
            this.textTitle.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x113L) != 0) {

            // Applies buttonEnabled && !loading, computed above.
            this.buttonLogin.setEnabled(viewModelFlagBViewModelLoadingBB);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // buttonLogin's label follows countdownText through slot 6.
            TextViewBindingAdapter.setText(this.buttonLogin, viewModelButtonTextB);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // inputEmail shows username; RegisterPhoneInverseListener writes edits back into it.
            TextViewBindingAdapter.setText(this.inputEmail, viewModelUsernameB);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // inputPassword shows phone; RegisterPasswordInverseListener writes edits back into
            // it.
            TextViewBindingAdapter.setText(this.inputPassword, viewModelEmailB);
        }
    }
    /** 是否还有未执行的绑定，见 {@link #executeBindings}  */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x100 left by the constructor until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /** 将全部绑定标记为待更新并请求重新绑定 */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask in executeBindings includes 0x100,
                // so that bit alone makes every update run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    /** 设置视图模型并请求重新绑定 */
    @Override
    public void setViewModel(@Nullable com.nc.user.ui.login.viewmodel.RegisterViewModel ViewModel) {
        // Slot 0 observes the view model object. A BR._all change sets 0x1, which re-reads every
        // field.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every field mask, so a new view model re-reads and re-registers
            // all six observed fields.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that registerViewModel changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.registerViewModel);
        super.requestRebind();
    }
    /** 设置 fragment，不触发重新绑定 */
    @Override
    public void setFragment(@Nullable RegisterFragment Fragment) {
        // No dirty bit is set because no binding reads mFragment.
        this.mFragment = Fragment;
    }
    /** 被观察字段变化时标记对应的待更新位 */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 viewModel, 1 loading, 2 phone, 3 username, 4 buttonEnabled, 5 password, 6 countdownText.
        // The handler names do not all match these fields, so the bit each one sets decides the
        // effect.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nc.user.ui.login.viewmodel.RegisterViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Slots outside 0 to 6 report no change, so nothing is rebound.
        return false;
    }
    /** 按变量 id 设置变量，未知 id 返回 false */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.registerViewModel == variableId) {
            setViewModel((com.nc.user.ui.login.viewmodel.RegisterViewModel) value);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nc.user.ui.login.RegisterFragment) value);
        }
        else {
            // Ids other than registerViewModel and fragment leave all state untouched, and
            // returning false tells the caller the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Only BR._all is handled. ObservableField and ObservableBoolean notify with that id on
        // set, and any other id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x8 re-runs the username read, which refreshes inputEmail.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(android.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x10 appears only in mask 0x113, so only buttonLogin's enabled state is
                // recomputed.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x20 re-runs the password read, which refreshes inputName.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered to viewModel.countdownText, so this sets 0x40.
     */
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 is in both 0x103 and 0x113, so the five shared enabled states and
                // buttonLogin's enabled state all refresh.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(android.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x4 re-runs the phone read, which refreshes inputPassword.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nc.user.ui.login.viewmodel.RegisterViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_1) {
        // Reads mViewModel at the moment of the click, so a click before a view model is set, or
        // after it is cleared, does nothing. Ids outside 1 to 3 are ignored.
        switch(sourceId) {
            case 1: {
                 // loginFragmentListener != null 
                 boolean loginFragmentListenerJavaLangObjectNull = false;
                 // loginFragmentListener
                 com.nc.user.ui.login.viewmodel.RegisterViewModel loginFragmentListener = mViewModel;


                 loginFragmentListenerJavaLangObjectNull = (loginFragmentListener) != (null);
                 if (loginFragmentListenerJavaLangObjectNull) {




                    // Id 1 comes from textTitle.
                    loginFragmentListener.goToLogin();
                }
                break;
            }
            case 2: {
                 // loginFragmentListener != null 
                 boolean loginFragmentListenerJavaLangObjectNull = false;
                 // loginFragmentListener
                 com.nc.user.ui.login.viewmodel.RegisterViewModel loginFragmentListener = mViewModel;


                 loginFragmentListenerJavaLangObjectNull = (loginFragmentListener) != (null);
                 if (loginFragmentListenerJavaLangObjectNull) {




                    // Id 2 comes from buttonRegister.
                    loginFragmentListener.register();
                }
                break;
            }
            case 3: {
                 // loginFragmentListener != null 
                 boolean loginFragmentListenerJavaLangObjectNull = false;
                 // loginFragmentListener
                 com.nc.user.ui.login.viewmodel.RegisterViewModel loginFragmentListener = mViewModel;


                 loginFragmentListenerJavaLangObjectNull = (loginFragmentListener) != (null);
                 if (loginFragmentListenerJavaLangObjectNull) {




                    // Id 3 comes from buttonLogin, whose label is countdownText and which is
                    // enabled only while buttonEnabled is true and loading is false.
                    loginFragmentListener.validatePhone();
                }
                break;
            }
        }
    }
}
