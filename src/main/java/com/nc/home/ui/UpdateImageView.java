/*
 * Callbacks for an image upload: end the refresh, receive the uploaded bitmap with the server
 * reply, and hide loading.
 */
package com.nc.home.ui;

import android.graphics.Bitmap;

import com.core.bean.UpdateLoadImgBean;

public interface UpdateImageView extends BaseView {
    void finishRefresh();

    void onImageUploaded(Bitmap userIcon, UpdateLoadImgBean data);

    void hideLoading();
}
