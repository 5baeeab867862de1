/*
 * Reports an avatar upload's outcome to the presenter's view: on success it hands back the
 * uploaded bitmap with the server reply, and on a failed reply it hides the loading indicator. The
 * subscription is kept in the presenter's avatarDisposable from subscribe until finish.
 */
package com.nc.home.ui;

import android.graphics.Bitmap;

import com.common.BeanObserver;
import com.core.bean.UpdateLoadImgBean;

import io.reactivex.disposables.Disposable;

class AvatarUploadObserver extends BeanObserver<UpdateLoadImgBean> {

    final BaseHomePresenter fragment;
    final Bitmap bitmap;

    AvatarUploadObserver(BaseHomePresenter fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onBeanFailure(UpdateLoadImgBean bean) {
        if (fragment.view != null) { fragment.view.hideLoading(); }
    }

    @Override
    public void onSubscribe(Disposable d) { fragment.avatarDisposable = d; }

    @Override
    public void onSuccess(UpdateLoadImgBean bean) {
        // The bitmap is the one captured at construction, so the view can show the image it sent
        // without loading it again.
        if (fragment.view != null) { fragment.view.onImageUploaded(bitmap, bean); }
    }

    @Override
    public void onFinish() { fragment.avatarDisposable = null; }
}
