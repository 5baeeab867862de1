/*
 * Glide view target that makes the loaded drawable the view's background. It uses setBackground
 * from API 16 on and setBackgroundDrawable on older releases, which lack setBackground;
 * ImageLoader.loadIntoViewTarget uses it.
 */
package com.common.utils;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

final class ViewBackgroundCompatTarget extends ViewTarget<View, GlideDrawable> {

    ViewBackgroundCompatTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(resource);
        } else {
            view.setBackgroundDrawable(resource);
        }
    }
}
