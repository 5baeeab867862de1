/*
 * Keeps the dlg_code views in step with a CodeLoginViewModel. Each observable the screen reads,
 * and the view model itself, owns one bit in mDirtyFlags; a change callback sets its bit, and
 * executeBindings later reads, under a lock, which bits are set and refreshes only the views tied
 * to them. The edit field is two-way: CodeDialogInverseListener writes its text back into
 * verificationCode. Clicks on the clear image, login button and captcha image go to onItemClick,
 * which calls into the view model by position number.
 */
package com.nc.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.nc.user.BR;
import com.nc.user.R;
import com.nc.user.ui.login.viewmodel.CodeLoginViewModel;

/**
 * Implements ItemClickCallback so the three click listeners built in the constructor can call back
 * into onItemClick.
 */
public class CodeDialogBindingImpl extends CodeDialogBinding implements com.nc.user.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the label is found by id, at bindings slot 6; slots 0 to 5 hold the views found
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Package-private so CodeDialogInverseListener can read its text.
     */
    @NonNull
    final AppCompatEditText codeEdit;
    @NonNull
    private final AppCompatImageView captchaImage;
    @NonNull
    private final AppCompatTextView errorText;
    /**
     * Attached as the edit field's text watcher on the first binding pass only.
     */
    private InverseBindingListener codeEditandroidTextAttrChanged = new CodeDialogInverseListener(this);
    /**
     * Replaced by 0x40 when the constructor calls invalidateAll, before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public CodeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CodeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields: 0 verificationCode, 1 message, 2 the view model, 3 hasError, 4
        // sendCodeEnabled, matching onFieldChange.
        super(bindingComponent, root, 5, (AppCompatImageView) bindings[5], (AppCompatButton) bindings[4], (AppCompatTextView) bindings[6]);
        this.clearImage.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeEdit = (AppCompatEditText) bindings[1];
        this.codeEdit.setTag(null);
        this.captchaImage = (AppCompatImageView) bindings[2];
        this.captchaImage.setTag(null);
        this.errorText = (AppCompatTextView) bindings[3];
        this.errorText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.nc.user.listener.PositionClickListener(this, 2);
        mCallback4 = new com.nc.user.listener.PositionClickListener(this, 3);
        mCallback3 = new com.nc.user.listener.PositionClickListener(this, 1);
        // Sets bit 0x40, which every update mask below includes, so the first pass binds all views
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CodeLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CodeLoginViewModel ViewModel) {
        // Registration slot 2 moves the property listener to the new view model; bit 0x4 is in
        // every update mask, so every field is read again from it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Overwrites, not ORs, the flags: 0x40 alone already covers every block in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change callback or invalidateAll until executeBindings clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed; unknown slots and ignored
        // properties return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVerificationCode((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((CodeLoginViewModel) object, fieldId);
            case 3:
                return onChangeViewModelHasError((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelSendCodeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVerificationCode(ObservableField<String> ViewModelVerificationCode, int fieldId) {
        // ObservableField reports every change as BR._all, so only that id marks the field dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(CodeLoginViewModel ViewModel, int fieldId) {
        // The view model itself reports per-property changes: _all rereads everything through 0x4,
        // bitmap refreshes only the captcha image through 0x20, and any other property is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.bitmap) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasError(ObservableBoolean ViewModelHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSendCodeEnabled(ObservableBoolean ViewModelSendCodeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerificationCodeGet = null;
        java.lang.String viewModelMessageGet = null;
        android.graphics.Bitmap viewModelBitmap = null;
        com.nc.user.ui.login.viewmodel.CodeLoginViewModel viewModel = mViewModel;
        int viewModelErrorTextVisibility = 0;
        android.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        boolean viewModelHasErrorGet = false;
        android.databinding.ObservableBoolean viewModelHasError = null;
        android.databinding.ObservableBoolean viewModelSendCodeEnabled = null;
        boolean viewModelSendCodeEnabledNotX200 = false;

        // Mask 0x7f covers bits 0x1 to 0x40; with none of them set no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 is verificationCode, view model or full rebind; the same three-part pattern
            // holds for 0x46, 0x64, 0x4c and 0x54 below.
            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verificationCode
                    viewModelVerificationCode = viewModel.verificationCode;
                }
                // Re-registers slot 0 on whichever field object the current view model holds, so a
                // swapped view model moves the listener to its field.
                updateRegistration(0, viewModelVerificationCode);


                if (viewModelVerificationCode != null) {
                    // read viewModel.verificationCode.get()
                    viewModelVerificationCodeGet = viewModelVerificationCode.get();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                updateRegistration(1, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getBitmap()
                    viewModelBitmap = viewModel.getBitmap();
                }
            }
            // Example: hasError flips to true, setting 0x8; 0x4c matches while 0x45, 0x46, 0x64
            // and 0x54 do not, so only errorText's visibility changes, to VISIBLE.
            if ((dirtyFlags & 0x4cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasError
                    viewModelHasError = viewModel.hasError;
                }
                updateRegistration(3, viewModelHasError);


                if (viewModelHasError != null) {
                    // read viewModel.hasError.get()
                    viewModelHasErrorGet = viewModelHasError.get();
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                    if (viewModelHasErrorGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.hasError.get() ? View.VISIBLE : View.INVISIBLE
                viewModelErrorTextVisibility = viewModelHasErrorGet ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendCodeEnabled
                    viewModelSendCodeEnabled = viewModel.sendCodeEnabled;
                }
                updateRegistration(4, viewModelSendCodeEnabled);


                if (viewModelSendCodeEnabled != null) {
                    // read viewModel.sendCodeEnabled.get()
                    viewModelSendCodeEnabledNotX200 = viewModelSendCodeEnabled.get();
                }


                // read !viewModel.sendCodeEnabled.get()
                viewModelSendCodeEnabledNotX200 = !viewModelSendCodeEnabledNotX200;
            }
        }
        // Listeners are attached only on a full rebind, since their objects never change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.clearImage.setOnClickListener(mCallback3);
            this.loginButton.setOnClickListener(mCallback2);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeEditandroidTextAttrChanged);
            this.captchaImage.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.loginButton.setEnabled(viewModelSendCodeEnabledNotX200);
            this.codeEdit.setEnabled(viewModelSendCodeEnabledNotX200);
            this.captchaImage.setEnabled(viewModelSendCodeEnabledNotX200);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, viewModelVerificationCodeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // With no view model the bitmap passed is null.
            com.nc.user.binding.BitmapBindingAdapter.setBitmap(this.captchaImage, viewModelBitmap);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.errorText.setVisibility(viewModelErrorTextVisibility);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, View v) {
        // Each case checks mViewModel for null, so clicks before setViewModel do nothing.
        com.nc.user.ui.login.viewmodel.CodeLoginViewModel viewModel = mViewModel;

        switch (position) {
            // Position 2, the login button, calls onLoginClick.
            case 2: {
                com.nc.user.ui.login.viewmodel.CodeLoginViewModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel1) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel1.onLoginClick();
                }
                break;
            }
            // Position 3, the captcha image, requests a new code.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendVerificationCode();
                }
                break;
            }
            // Position 1, the clear image, resets the countdown.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.resetCountdown();
                }
                break;
            }
        }
    }
}
