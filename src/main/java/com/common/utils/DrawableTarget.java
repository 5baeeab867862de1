package com.common.utils;

import com.bumptech.glide.d.c.b.b_2;
import com.bumptech.glide.f.a.e_2;
import com.bumptech.glide.f.b.j;

final class DrawableTarget extends j<b_2> {

    /**
     * A null callback is allowed, and the drawable is then ignored.
     */
    final ImageLoader2.ResourceCallback callback;

    DrawableTarget(ImageLoader2.ResourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(b_2 resource, e_2<? super b_2> transition) {
        // Only the ready event is forwarded; failures reach no one.
        if (callback != null) {
            callback.onDrawableLoaded(resource);
        }
    }
}
