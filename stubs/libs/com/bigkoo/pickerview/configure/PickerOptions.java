/*
 * Stand-in for Android-PickerView, which no registry serves. Only the members the app calls;
 * written from the app's callers.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a builder collects for its picker view.
 */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** A layout with the picker's buttons; the wheels are placed below it. 0 = none. */
    public int layoutRes;
    public CustomListener customListener;
    /** Where the picker would show itself; the app adds the picker's view to it instead. */
    public ViewGroup decorView;

    /**
     * Unread here, whereas the library shows the picker as a dialog when it is set.
     */
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean cyclic;

    public int textSizeContent = 18;
    public int textColorCenter = Color.BLACK;
    /**
     * Unread by these stub views, unlike the library, which colours its wheel dividers with it.
     */
    public int dividerColor = Color.LTGRAY;

    /** Visible time wheels: year, month, day, hour, minute, second. */
    public boolean[] type6 = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean isLunarCalendar;

    public PickerOptions(int type) {
        this.type = type;
    }
}
