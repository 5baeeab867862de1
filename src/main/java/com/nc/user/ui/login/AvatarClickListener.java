/*
 * Click listener that opens TakePhotoDialog in the given InformationFragment's child fragment
 * manager.
 */
package com.nc.user.ui.login;

import android.view.View;

import com.bramerel.TakePhotoDialog;
import com.common.utils.FragmentHelper;

/**
 * Opens the photo dialog from the profile avatar; the photo comes back to the fragment through
 * TakePhotoDialog.OnPhotoResultListener.
 */
class AvatarClickListener implements View.OnClickListener
{

    final InformationFragment fragment;

    AvatarClickListener(InformationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // A click that arrives while the fragment is not added shows nothing.
        if (fragment.isAdded())
        {
            FragmentHelper.showDialog(fragment.getChildFragmentManager(), TakePhotoDialog.class);
        }
    }
}
