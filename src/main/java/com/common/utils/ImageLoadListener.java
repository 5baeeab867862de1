package com.common.utils;

import com.bumptech.glide.d.c.b.b_2;
import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f.f_2;

class ImageLoadListener implements f_2<String, b_2> {

    final ImageLoader2 engine;

    ImageLoadListener(ImageLoader2 engine) {
        this.engine = engine;
    }

    @Override
    public boolean a(b_2 resource, String model, m<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // engine.callback is called with no null check, so it must be set before this listener is
        // used.
        engine.callback.onLoadFinished();
        // Returning false leaves the target to show the result as normal.
        return false;
    }

    @Override
    public boolean a(Exception e, String model, m<b_2> target, boolean isFirstResource) {
        // Returning false lets the target still show the error placeholder.
        engine.callback.onLoadFailed();
        return false;
    }
}
