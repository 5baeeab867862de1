/*
 * Glide view target that makes the loaded drawable the view's background through setBackground;
 * ImageLoader.loadInto uses it for views that are not ImageViews.
 */
package com.common.utils;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

final class ViewBackgroundTarget extends ViewTarget<View, GlideDrawable> {

    ViewBackgroundTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        view.setBackground(resource);
    }
}
