/*
 * Glide target that passes a successfully loaded GlideDrawable to
 * ImageLoader.ResourceCallback.onDrawableLoaded and ignores a null callback;
 * ImageLoader.preloadDrawable creates one per request, so the drawable reaches the callback
 * instead of a view.
 */
package com.common.utils;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class DrawableTarget extends SimpleTarget<GlideDrawable> {

    final ImageLoader.ResourceCallback callback;

    DrawableTarget(ImageLoader.ResourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        if (callback != null) {
            callback.onDrawableLoaded(resource);
        }
    }
}
