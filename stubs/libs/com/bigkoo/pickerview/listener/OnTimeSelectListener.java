/*
 * Stand-in for Android-PickerView, which no registry serves. Only the members the app calls;
 * written from the app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date the time wheels show (always a solar date, also in lunar mode).
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
