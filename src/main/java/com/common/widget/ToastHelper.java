/*
 * Keeps one Toast built on the application context and reuses it, so repeated show calls replace
 * the text and restart the display instead of stacking several toasts.
 */
package com.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * One reusable Toast on the application context: each show replaces the text of the toast on
 * screen instead of queueing another one.
 */
public class ToastHelper {

    private final Context context;
    private Toast toast;

    public ToastHelper(Context context) {
        // Holding the application context rather than the caller's context means the helper never
        // keeps an Activity alive after it is gone.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("ShowToast")
    public void show(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public void show(int resId) {
        show(context.getText(resId));
    }
}
