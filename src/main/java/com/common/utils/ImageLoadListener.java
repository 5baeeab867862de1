/*
 * Glide listener that reports the end of a load, whether it succeeded or failed, to the
 * LoadStateCallback held by the ImageLoader it was built with.
 */
package com.common.utils;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {

    final ImageLoader engine;

    ImageLoadListener(ImageLoader engine) {
        this.engine = engine;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        engine.callback.onLoadEnd();
        // Returning false lets Glide go on and set the resource or error drawable on the target
        // itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        engine.callback.onLoadEnd();
        return false;
    }
}
