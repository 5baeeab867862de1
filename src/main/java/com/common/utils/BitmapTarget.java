package com.common.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.f.a.e_2;
import com.bumptech.glide.f.b.j;

final class BitmapTarget extends j<Bitmap> {

    /**
     * A null callback is allowed, and the bitmap is then dropped.
     */
    final ImageLoader2.ResourceCallback callback;

    BitmapTarget(ImageLoader2.ResourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Bitmap resource, e_2<? super Bitmap> transition) {
        // This only reports success; nothing is forwarded when loading fails.
        if (callback != null) {
            callback.onBitmapLoaded(resource);
        }
    }
}
