package com.common.utils;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.d.c.b.b_2;
import com.bumptech.glide.f.a.e_2;
import com.bumptech.glide.f.b.n;

final class ViewBackgroundCompatTarget extends n<View, b_2> {

    ViewBackgroundCompatTarget(View view) {
        super(view);
    }

    @Override
    public void a(b_2 resource, e_2<? super b_2> transition) {
        // Before API 16, the deprecated setter is used because setBackground does not exist there.
        if (Build.VERSION.SDK_INT >= 16) {
            e.setBackground(resource);
        } else {
            e.setBackgroundDrawable(resource);
        }
    }
}
