/*
 * Stand-in for Android-PickerView, which no registry serves: the lunar conversion its lunar mode
 * needs, done with android.icu.util.ChineseCalendar (API 24+) instead of the library's own tables.
 */
package com.bigkoo.pickerview.utils;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lunar years are numbered by the Gregorian year they start in; lunar months are 1..12 with a
 * leap flag.
 */
public final class LunarCalendar {

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** 1984 was the first year (甲子) of the 78th sixty-year cycle. */
    private static final int CYCLE_BASE_YEAR = 1984;
    private static final int CYCLE_BASE_ERA = 78;

    private LunarCalendar() {
    }

    /** {lunarYear, lunarMonth (1..12), lunarDay, leap (0/1)} of a solar date. */
    public static int[] solarToLunar(Calendar solar) {
        ChineseCalendar cc = new ChineseCalendar(solar.getTime());
        return new int[]{lunarYear(cc), cc.get(ChineseCalendar.MONTH) + 1,
                cc.get(ChineseCalendar.DAY_OF_MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** Sets year, month and day of {@code solar} to the solar date of a lunar date. */
    public static void lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean leap, Calendar solar) {
        ChineseCalendar cc = at(lunarYear, lunarMonth, leap);
        cc.set(ChineseCalendar.DAY_OF_MONTH, Math.min(lunarDay, cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(cc.getTimeInMillis());
        solar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** The months of a lunar year in order, each {month (1..12), leap (0/1)}. */
    public static List<int[]> monthsOfYear(int lunarYear) {
        List<int[]> months = new ArrayList<int[]>(13);
        ChineseCalendar cc = at(lunarYear, 1, false);
        while (lunarYear(cc) == lunarYear) {
            months.add(new int[]{cc.get(ChineseCalendar.MONTH) + 1, cc.get(ChineseCalendar.IS_LEAP_MONTH)});
            cc.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    public static int daysInMonth(int lunarYear, int lunarMonth, boolean leap) {
        return at(lunarYear, lunarMonth, leap).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** 正月 .. 腊月, 闰 for a leap month. */
    public static String monthName(int lunarMonth, boolean leap) {
        return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
    }

    /** 初一 .. 三十. */
    public static String dayName(int lunarDay) {
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DAY_UNITS[lunarDay % 10];
    }

    private static int lunarYear(ChineseCalendar cc) {
        return CYCLE_BASE_YEAR + (cc.get(ChineseCalendar.ERA) - CYCLE_BASE_ERA) * 60 + cc.get(ChineseCalendar.YEAR) - 1;
    }

    private static ChineseCalendar at(int lunarYear, int lunarMonth, boolean leap) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        int offset = lunarYear - CYCLE_BASE_YEAR;
        cc.set(ChineseCalendar.ERA, CYCLE_BASE_ERA + Math.floorDiv(offset, 60));
        cc.set(ChineseCalendar.YEAR, Math.floorMod(offset, 60) + 1);
        cc.set(ChineseCalendar.MONTH, lunarMonth - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, 1);
        cc.set(ChineseCalendar.HOUR_OF_DAY, 12);
        return cc;
    }
}
