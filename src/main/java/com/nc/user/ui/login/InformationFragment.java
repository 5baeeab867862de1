/*
 * Screen for editing the user's profile, with a view model built from a token passed in the
 * arguments. Sex, birthday, birthplace and residence are picked in child dialog fragments. Each
 * dialog is tagged with its class name and given this fragment's view model, and the matching
 * dismiss method finds it again by that tag. After recreation, dialogs restored by the child
 * fragment manager get the view model back during view inflation. A property callback on the view
 * model's message field is added in onCreate and removed in onDestroy.
 */
package com.nc.user.ui.login;

import android.databinding.Observable;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nc.user.binding.LoginNavigator;
import com.nc.user.databinding.InformationBinding;
import com.nc.user.ui.login.viewmodel.UserInfoViewModel;
import com.bramerel.TakePhotoDialog;

import java.util.List;

public class InformationFragment extends BaseLoginFragment<UserInfoViewModel> implements InformationNavigator, TakePhotoDialog.OnPhotoResultListener
{

    private static final String TAG = "com.nc.user.ui.login.InformationFragment";

    /**
     * Argument key under which LoginActivity.attachToken stores the token that createViewModel
     * reads.
     */
    static final String TOKEN_ARG = TAG + ".token";

    InformationBinding binding;

    /**
     * Watches the view model's message observable. Registration is paired in onCreate and
     * onDestroy so the view model does not keep calling into a destroyed fragment.
     */
    private Observable.OnPropertyChangedCallback observableCallback = new InformationFieldCallback(this);

    /**
     * Restored dialog fragments come back without their view model field set. Every child that
     * implements InformationViewModelHolder is handed the current view model again, so its binding
     * has data.
     */
    private void attachViewModelToChildDialogs()
    {
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        for (int i = 0; i < fragments.size(); i++)
        {
            DialogFragment dialog = (DialogFragment) fragments.get(i);

            // Entries in the support fragment list may be null, so they are skipped.
            if (dialog != null)
            {
                if (dialog instanceof InformationViewModelHolder)
                {
                    ((InformationViewModelHolder) dialog).setViewModel(getViewModel());
                }
            }
        }
    }

    @Override
    public void dismissResidenceDialog()
    {
        // Looks the dialog up by the same class-name tag used when showing it, and does nothing if
        // it is not currently shown.
        DialogFragment dialog = (InformationResidenceDialog) getChildFragmentManager().findFragmentByTag(InformationResidenceDialog.class.getName());
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Override
    public void showResidenceDialog()
    {
        // A fresh dialog is built on each call. The shared view model lets the dialog's choice
        // flow straight into the profile being edited.
        InformationResidenceDialog residenceDialog = new InformationResidenceDialog();
        residenceDialog.setViewModel(getViewModel());
        residenceDialog.show(getChildFragmentManager(), InformationResidenceDialog.class.getName());
    }

    @Override
    public void dismissBirthplaceDialog()
    {
        DialogFragment dialog = (UserInfoBirthplaceDialog) getChildFragmentManager().findFragmentByTag(UserInfoBirthplaceDialog.class.getName());
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Override
    public void dismissSexDialog()
    {
        DialogFragment dialog = (InformationSexDialog) getChildFragmentManager().findFragmentByTag(InformationSexDialog.class.getName());
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Override
    public void showSexDialog()
    {
        InformationSexDialog sexDialog = new InformationSexDialog();
        sexDialog.setViewModel(getViewModel());
        sexDialog.show(getChildFragmentManager(), InformationSexDialog.class.getName());
    }

    @Override
    public void dismissBirthdayDialog()
    {
        DialogFragment dialog = (UserInfoBirthdayDialog) getChildFragmentManager().findFragmentByTag(UserInfoBirthdayDialog.class.getName());
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = InformationBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        // Done during inflation so restored dialogs are re-linked before they rebuild their own
        // views.
        attachViewModelToChildDialogs();
        return binding.getRoot();
    }

    @Override
    public void showBirthdayDialog()
    {
        UserInfoBirthdayDialog birthdayDialog = new UserInfoBirthdayDialog();
        birthdayDialog.setViewModel(getViewModel());
        birthdayDialog.show(getChildFragmentManager(), UserInfoBirthdayDialog.class.getName());
    }

    @Override
    public void showBirthplaceDialog()
    {
        UserInfoBirthplaceDialog birthplaceDialog = new UserInfoBirthplaceDialog();
        birthplaceDialog.setViewModel(getViewModel());
        birthplaceDialog.show(getChildFragmentManager(), UserInfoBirthplaceDialog.class.getName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Passes the saved state to the view model, which decides what to load.
        getViewModel().loadUserInfo(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setView is called once per role. The casts pick the InformationNavigator and
        // LoginNavigator overloads, so the view model can drive both the dialogs and the flow.
        getViewModel().setView((InformationNavigator) this);
        getViewModel().setView((LoginNavigator) this);
        getViewModel().message.addOnPropertyChangedCallback(observableCallback);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // Dark toolbar style with this screen's title, applied each time the options menu is
        // built.
        applyToolbarStyle(true, "个人信息");

    }

    @Override
    public void onDestroy()
    {
        getViewModel().message.removeOnPropertyChangedCallback(observableCallback);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The avatar listener is built around this fragment, which also serves as
        // TakePhotoDialog's result listener through onPhotoResult.
        binding.avatarView.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public void closeFlow()
    {
        navigator.closeFlow();
    }

    @Override
    protected UserInfoViewModel createViewModel()
    {
        // Without arguments the token becomes an empty string. With arguments but no TOKEN_ARG
        // entry, getString returns null.
        return new UserInfoViewModel(getContext(), getArguments() == null ? "" : getArguments().getString(TOKEN_ARG));
    }

    @Override
    public void onPhotoResult(Bitmap bitmap)
    { //新的头像生成
        final UserInfoViewModel viewModel = getViewModel();
        // Guards against a result arriving when no view model is available.
        if (viewModel != null)
            viewModel.setAvatarBitmap(bitmap);
    }
}
