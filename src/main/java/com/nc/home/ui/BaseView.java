/*
 * Declares callbacks only; which of them fires, and when, is decided entirely by the presenter
 * that holds this view.
 */
package com.nc.home.ui;

import android.graphics.Bitmap;

import com.core.bean.UpdateLoadImgBean;

/**
 * The view a home presenter reports to: the end of a home load (finishRefresh), the avatar upload's
 * result (onImageUploaded, hideLoading on a refused upload, showError when the image could not be
 * prepared).
 */
public interface BaseView {
    void finishRefresh();

    void hideLoading();

    void showError();

    void onImageUploaded(Bitmap userIcon, UpdateLoadImgBean data);
}
