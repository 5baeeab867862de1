/*
 * Glide target that passes a successfully loaded Bitmap to
 * ImageLoader.ResourceCallback.onBitmapLoaded and does nothing when the callback is null;
 * ImageLoader.preloadBitmap creates one per request.
 */
package com.common.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class BitmapTarget extends SimpleTarget<Bitmap> {

    final ImageLoader.ResourceCallback callback;

    BitmapTarget(ImageLoader.ResourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        if (callback != null) {
            callback.onBitmapLoaded(resource);
        }
    }
}
