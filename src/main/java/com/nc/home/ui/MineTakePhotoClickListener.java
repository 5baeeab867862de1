/*
 * Shows TakePhotoDialog through the fragment's child fragment manager, so the dialog is nested
 * under this fragment rather than under the activity.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.utils.FragmentHelper;
import com.bramerel.TakePhotoDialog;

class MineTakePhotoClickListener implements View.OnClickListener {
    final BaseMineChildFragment fragment;

    MineTakePhotoClickListener(BaseMineChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 显示拍照对话框
        FragmentHelper.showDialog(fragment.getChildFragmentManager(), TakePhotoDialog.class);
    }
}
