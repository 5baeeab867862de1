/*
 * Keeps the login layout's views in step with a LoginViewModel. Observed fields set bits in
 * mDirtyFlags through onFieldChange, and requestRebind schedules executeBindings. That method
 * takes and clears the bits under a lock, then updates only the views those bits cover. Edited
 * text flows back through the inverse listeners. Clicks on the button and the link reach
 * onItemClick with source ids 2 and 1, which call login and openRetrieve on the view model held at
 * click time.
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

/**
 * Binding for the login layout; also receives clicks from PositionClickListener and routes them by
 * source id in onItemClick.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding implements PositionClickListener.ItemClickCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the index into the array filled by mapBindings. These views have ids but no
        // binding expressions. Indexes 0 to 4 are the views tagged for binding.
        sViewsWithIds.put(R.id.header_bg, 5);
        sViewsWithIds.put(R.id.photo, 6);
        sViewsWithIds.put(R.id.edit_bg, 7);
        sViewsWithIds.put(R.id.divider0, 8);
        sViewsWithIds.put(R.id.divider1, 9);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    /**
     * Built once in the constructor with source id 2 and attached to loginButton; that id selects
     * the login case in onItemClick.
     */
    @Nullable
    private final View.OnClickListener mClickListener2;
    /**
     * Source id 1, attached to registerLink; it selects the openRetrieve case in onItemClick.
     */
    @Nullable
    private final View.OnClickListener mClickListener1;

    /**
     * Inverse listeners write edited text back into the view model. They are attached once, in the
     * 0x20 branch of executeBindings.
     */
    private android.databinding.InverseBindingListener mNameInverseListener = new UsernameWatcher(this);
    private android.databinding.InverseBindingListener mPasswordInverseListener = new PasswordWatcher(this);
    // 每一位对应一个待重新绑定的字段
    private long mDirtyFlags = -1;
    /**
     * 10 is the size of the bindings array. It must exceed the highest index used: 9 (divider1) in
     * sViewsWithIds.
     */
    public LoginFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once. The private constructor then casts each array slot
        // to the view type the superclass takes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast must match what mapBindings stored at that index. For example, slot 0 is the root
     * ScrollView kept in scrollView, and slot 4 is cast to AppCompatButton.
     */
    private LoginFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count. It covers the observable slots 0 to 3 passed to
        // updateRegistration and handled in onFieldChange.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[5]
                , (android.support.v7.widget.AppCompatButton) bindings[4]
                , (android.support.v7.widget.AppCompatEditText) bindings[2]
                , (android.support.v7.widget.AppCompatEditText) bindings[1]
                , (android.support.v7.widget.AppCompatImageView) bindings[6]
                , (android.support.v7.widget.AppCompatTextView) bindings[3]
        );
        // Clearing the tags removes the binding markers that mapBindings matched, so the views
        // carry no stale tag afterwards.
        this.loginButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.usernameEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.registerLink.setTag(null);
        // setRootTag ties the root view to this binding, so the binding can be found again from
        // its root.
        setRootTag(root);
        // listeners
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener1 = new PositionClickListener(this, 1);
        // mDirtyFlags starts at -1 (all bits set). invalidateAll then replaces it with 0x20, the
        // bit every mask in executeBindings includes, and schedules the first bind.
        invalidateAll();
    }

    /** 按待更新位把视图模型的数据写入控件 */
    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 username, 0x2 loading, 0x4 viewModel, 0x8 password, 0x20 full rebind.
        // Each mask combines one field's bit with 0x4 and 0x20. For example, 0x25 = username +
        // viewModel + all.
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so a change that arrives during the bind
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local stays null when its mask is not hit. The view updates below use the same masks,
        // so a field that was not re-read never gets a null written into its view.
        java.lang.String viewModelUsernameB = null;
        // The view model is read once into a local, so one pass works on a single object
        // throughout.
        com.nc.user.ui.login.viewmodel.LoginViewModel viewModel = this.viewModel;
        boolean loginFlagLOGIN = false;
        java.lang.String viewModelPasswordB = null;
        android.databinding.ObservableBoolean loginFlag = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;

        // 0x2f is 0x1|0x2|0x4|0x8|0x20, so all reads are skipped when no bit is set.
        if ((dirtyFlags & 0x2fL) != 0) {


                if ((dirtyFlags & 0x25L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.username
                            viewModelUsername = viewModel.username;
                        }
                        // This re-registers observation on slot 0 every time. Passing null stops
                        // observing a previous view model's field.
                        updateRegistration(0, viewModelUsername);

                        if (viewModelUsername != null) {
                            viewModelUsernameB = viewModelUsername.get();
                        }
                }
                // Example: a password change sets only 0x8. 0x8 & 0x2c is non-zero but 0x8 & 0x25
                // is zero, so only the password is re-read and re-set.
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        // Slot 3 tracks the password field, and onFieldChange maps changes on it
                        // to bit 0x8.
                        updateRegistration(3, viewModelPassword);

                        if (viewModelPassword != null) {
                            viewModelPasswordB = viewModelPassword.get();
                        }
                }
                if ((dirtyFlags & 0x26L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            loginFlag = viewModel.loading;
                        }
                        // Slot 1 tracks the loading flag, which maps to bit 0x2.
                        updateRegistration(1, loginFlag);

                        // A null view model or flag counts as false, so the controls stay enabled.
                        // When loading is true they are disabled.
                        loginFlagLOGIN = loginFlag != null ? !loginFlag.get() : true;
            }
        }
        // This uses the same 0x26 mask as the read above, so loginFlagLOGIN has always just been
        // computed when it is applied to the three views.
        if ((dirtyFlags & 0x26L) != 0) {

            this.loginButton.setEnabled(loginFlagLOGIN);
            this.usernameEdit.setEnabled(loginFlagLOGIN);
            this.passwordEdit.setEnabled(loginFlagLOGIN);
        }
        // 0x20 is set only by invalidateAll or by the initial -1, so listeners are attached once
        // and not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            // The login button gets source id 2, and the register link below gets source id 1.
            this.loginButton.setOnClickListener(mClickListener2);
            // The inverse listener is the last argument. The three nulls mean no before-change,
            // on-change or after-change callbacks are added.
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, null, null, null, mNameInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, mPasswordInverseListener);
            this.registerLink.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Password text is written only when 0x8, 0x4 or 0x20 is set, for example after
            // setViewModel sets 0x4.
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordB);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.usernameEdit, viewModelUsernameB);
        }
    }
    /** 是否还有未执行的绑定，见 {@link #executeBindings}  */
    @Override
    public boolean hasPendingBindings() {
        // This reads under the same lock that executeBindings uses to clear the flags.
        synchronized(this) {
            // This stays true from invalidateAll or a field change until executeBindings clears
            // the flags.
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
                // This assigns rather than ORs. Any pending field bits are subsumed, because 0x20
                // is part of every mask.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it in this call.
        requestRebind();
    }
    /** 设置视图模型并请求重新绑定 */
    @Override
    public void setViewModel(@Nullable com.nc.user.ui.login.viewmodel.LoginViewModel ViewModel) {
        // Slot 2 observes the view model itself. A whole-object change (BR._all) sets bit 0x4,
        // which re-reads every field.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees it.
            mDirtyFlags |= 0x4L;
        }
        // This notifies anything observing the binding itself that the variable changed. The view
        // update comes from the requestRebind that follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /** 设置 fragment，不触发重新绑定 */
    @Override
    public void setFragment(@Nullable com.nc.user.ui.login.LoginFragment Fragment) {
        // The fragment is stored only. No binding reads it here, so there is no dirty bit and no
        // rebind.
        this.fragment = Fragment;
    }
    /** 被观察字段变化时标记对应的待更新位 */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 username, 1 loading, 2
        // viewModel, 3 password. An unknown slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                // Each cast matches the type that executeBindings or setViewModel registered in
                // that slot.
                return onChangeViewModelUsername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginBooleanLoginflag((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((com.nc.user.ui.login.viewmodel.LoginViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /** 按变量 id 设置变量，未知 id 返回 false */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // This returns false for variable ids this layout does not declare, so a caller can try
        // other bindings.
        boolean variableSet = true;
        // Example: BR.viewModel (13) reaches setViewModel and BR.fragment (16) reaches
        // setFragment. Any other id returns false and changes nothing.
        if (BR.fragment == variableId) {
            setFragment((com.nc.user.ui.login.LoginFragment) value);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nc.user.ui.login.viewmodel.LoginViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModelUsername(android.databinding.ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        // Only BR._all marks the field dirty. Other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the username handler, setting bit 0x2 for the loading flag.
     */
    private boolean onChangeLoginBooleanLoginflag(android.databinding.ObservableBoolean LoginBooleanLoginflag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in every read mask, so the next pass re-reads username, loading and password.
     */
    private boolean onChangeViewModel(com.nc.user.ui.login.viewmodel.LoginViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is only in mask 0x2c, so only the password is re-read and written.
     */
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The PositionClickListener instances call this with the id they were built with. An unknown
     * id does nothing, and a null view model turns either click into a no-op.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_1) {
        switch(sourceId) {
            case 1: {
                 // loginFragmentListener != null 
                 boolean loginFragmentListenerJavaLangObjectNull = false;
                 // loginFragmentListener
                 com.nc.user.ui.login.viewmodel.LoginViewModel loginFragmentListener = viewModel;


                 loginFragmentListenerJavaLangObjectNull = (loginFragmentListener) != (null);
                 if (loginFragmentListenerJavaLangObjectNull) {




                    // Reached from the register link's listener, built with source id 1.
                    loginFragmentListener.openRetrieve();
                }
                break;
            }
            case 2: {
                 // loginFragmentListener != null 
                 boolean loginFragmentListenerJavaLangObjectNull = false;
                 // loginFragmentListener
                 com.nc.user.ui.login.viewmodel.LoginViewModel loginFragmentListener = viewModel;


                 loginFragmentListenerJavaLangObjectNull = (loginFragmentListener) != (null);
                 if (loginFragmentListenerJavaLangObjectNull) {




                    // Reached from the login button's listener, built with source id 2.
                    loginFragmentListener.login();
                }
                break;
            }
        }
    }
}
