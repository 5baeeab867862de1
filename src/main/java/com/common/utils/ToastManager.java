/*
 * Keeps one static ToastHelper, created by the first init call. Later init calls keep it, and show
 * calls made before init are dropped.
 */
package com.common.utils;

import android.content.Context;

import com.common.widget.ToastHelper;

public class ToastManager {

    static ToastHelper helper;

    public static void init(Context c) {
        if (helper == null)
            helper = new ToastHelper(c);
    }

    public static void show(CharSequence s) {
        if (helper != null)
            helper.show(s);
    }

    public static void showResource(int resId) {
        if (helper != null)
            helper.show(resId);
    }

    public static ToastHelper getHelper() {
        return helper;
    }
}
