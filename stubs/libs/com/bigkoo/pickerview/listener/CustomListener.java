/*
 * Stand-in for Android-PickerView, which no registry serves. Only the members the app calls;
 * written from the app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the picker's custom layout once it is inflated, to wire its buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
