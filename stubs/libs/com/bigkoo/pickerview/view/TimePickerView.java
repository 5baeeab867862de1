/*
 * Stand-in for Android-PickerView, which no registry serves. Only the members the app calls;
 * written from the app's callers.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.utils.LunarCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Wheels for year, month, day, hour, minute and second (those setType shows), within the range
 * date. In lunar mode the year, month and day wheels show the lunar calendar; returnData() always
 * reports the solar date.
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar selected = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** Value shown at position 0 of each solar wheel. */
    private final int[] firstValue = new int[6];
    private boolean lunar;
    private List<int[]> lunarMonths;
    private boolean refreshing;

    private final NumberPicker.OnValueChangeListener wheelListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (!refreshing) {
                readWheels();
                refresh();
            }
        }
    };

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.startDate != null) {
            start.setTimeInMillis(pickerOptions.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (pickerOptions.endDate != null) {
            end.setTimeInMillis(pickerOptions.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (pickerOptions.date != null) {
            selected.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        // A start date after the range puts the wheels on the end date here. When both range ends
        // are set, the library instead puts any date outside the range on the start date.
        clampToRange();
        lunar = pickerOptions.isLunarCalendar;
        boolean[] type = pickerOptions.type6;
        for (int i = 0; i < wheels.length; i++) {
            // With no type (null), all six wheels are added here. The library's default type shows
            // only year, month and day.
            if (type == null || (i < type.length && type[i])) {
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(wheelListener);
            }
        }
        refresh();
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    /** Switches the year, month and day wheels between the solar and the lunar calendar. */
    public void setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
        refresh();
    }

    /** Reports the selected date to the listener. */
    public void returnData() {
        readWheels();
        if (mPickerOptions.timeSelectListener != null) {
            Date date = selected.getTime();
            mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
        }
    }

    /** Fills every wheel from {@link #selected}. */
    private void refresh() {
        refreshing = true;
        try {
            if (lunar) {
                refreshLunarDate();
            } else {
                refreshSolarDate();
            }
            setRange(HOUR, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
            setRange(MINUTE, 0, 59, selected.get(Calendar.MINUTE));
            setRange(SECOND, 0, 59, selected.get(Calendar.SECOND));
        } finally {
            refreshing = false;
        }
    }

    private void refreshSolarDate() {
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        setRange(YEAR, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year);
        int monthMin = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int monthMax = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(MONTH, monthMin, monthMax, month);
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        int dayMin = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int dayMax = endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(DAY, dayMin, dayMax, selected.get(Calendar.DAY_OF_MONTH));
    }

    private void refreshLunarDate() {
        int[] date = LunarCalendar.solarToLunar(selected);
        int startYear = LunarCalendar.solarToLunar(start)[0];
        int endYear = LunarCalendar.solarToLunar(end)[0];
        setRange(YEAR, startYear, endYear, date[0]);
        lunarMonths = LunarCalendar.monthsOfYear(date[0]);
        if (wheels[MONTH] != null) {
            String[] names = new String[lunarMonths.size()];
            int index = 0;
            for (int i = 0; i < names.length; i++) {
                int[] month = lunarMonths.get(i);
                names[i] = LunarCalendar.monthName(month[0], month[1] == 1);
                if (month[0] == date[1] && month[1] == date[3]) {
                    index = i;
                }
            }
            setItems(wheels[MONTH], names, index);
        }
        if (wheels[DAY] != null) {
            String[] names = new String[LunarCalendar.daysInMonth(date[0], date[1], date[3] == 1)];
            for (int i = 0; i < names.length; i++) {
                names[i] = LunarCalendar.dayName(i + 1);
            }
            setItems(wheels[DAY], names, date[2] - 1);
        }
    }

    /** Takes the wheels' positions into {@link #selected}. */
    private void readWheels() {
        if (lunar) {
            int[] date = LunarCalendar.solarToLunar(selected);
            int year = wheels[YEAR] != null ? firstValue[YEAR] + wheels[YEAR].getValue() : date[0];
            int month = date[1];
            boolean leap = date[3] == 1;
            if (wheels[MONTH] != null && lunarMonths != null) {
                int[] picked = lunarMonths.get(Math.min(wheels[MONTH].getValue(), lunarMonths.size() - 1));
                month = picked[0];
                leap = picked[1] == 1;
            }
            if (year != date[0]) {
                // the leap month of one year is an ordinary month in another
                leap = false;
            }
            int day = wheels[DAY] != null ? wheels[DAY].getValue() + 1 : date[2];
            LunarCalendar.lunarToSolar(year, month, day, leap, selected);
        } else {
            int year = value(YEAR, selected.get(Calendar.YEAR));
            int month = value(MONTH, selected.get(Calendar.MONTH) + 1);
            int day = value(DAY, selected.get(Calendar.DAY_OF_MONTH));
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.YEAR, year);
            selected.set(Calendar.MONTH, month - 1);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        selected.set(Calendar.HOUR_OF_DAY, value(HOUR, selected.get(Calendar.HOUR_OF_DAY)));
        selected.set(Calendar.MINUTE, value(MINUTE, selected.get(Calendar.MINUTE)));
        selected.set(Calendar.SECOND, value(SECOND, selected.get(Calendar.SECOND)));
        clampToRange();
    }

    private int value(int wheel, int fallback) {
        return wheels[wheel] == null ? fallback : firstValue[wheel] + wheels[wheel].getValue();
    }

    private void setRange(int wheel, int min, int max, int value) {
        if (wheels[wheel] == null) {
            return;
        }
        String[] labels = new String[Math.max(0, max - min + 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + UNITS[wheel];
        }
        firstValue[wheel] = min;
        setItems(wheels[wheel], labels, value - min);
    }

    private void clampToRange() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }
}
