package com.common.utils;

import android.view.View;

import com.bumptech.glide.d.c.b.b_2;
import com.bumptech.glide.f.a.e_2;
import com.bumptech.glide.f.b.n;

/**
 * This target sets the loaded drawable as the view's background.
 */
final class ViewBackgroundTarget extends n<View, b_2> {

    ViewBackgroundTarget(View view) {
        super(view);
    }

    @Override
    public void a(b_2 resource, e_2<? super b_2> transition) {
        // setBackground needs API 16 and has no older fallback here.
        e.setBackground(resource);
    }
}
