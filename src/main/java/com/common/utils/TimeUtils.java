/*
 * Converts between date-time strings, epoch milliseconds and hour counts, always in GMT+8 with
 * Locale.CHINA. The string-to-string helpers parse with one pattern through parseDate, then print
 * with another through formatWithPattern. formatShortTime and formatDate expect input in the
 * yyyy-MM-dd HH:mm:ss pattern. formatDuration separately renders a count of seconds as a
 * clock-style string.
 */
package com.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    final static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    final static String SHORT_TIME_FORMAT = "MM-dd HH:mm";
    final static String DATE_FORMAT = "yyyy-MM-dd";

    public static String formatShortTime(String date) {
        return formatParsed(SHORT_TIME_FORMAT, date);
    }

    public static String formatDate(String date) {
        return formatParsed(DATE_FORMAT, date);
    }

    public static long parseDate(String format, String date) throws ParseException {
        // A new SimpleDateFormat is built per call, since instances hold mutable parse state and
        // none is shared here.
        SimpleDateFormat formatDate = new SimpleDateFormat(format, Locale.CHINA);
        // 设置时区
        formatDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Throws ParseException when date does not match format.
        Date dateTime = formatDate.parse(date);
        return dateTime.getTime();
    }

    public static long parseHoursToMillis(String hours) throws Exception {
        if (TextUtils.isEmpty(hours)) {
            return 0;
        } else {
            // Fractional hours are allowed, so "1.5" gives 5,400,000 ms. The cast drops any
            // fraction of a millisecond, and non-numeric text throws NumberFormatException.
            return (long) (Double.valueOf(Double.parseDouble(hours)) * 60 * 60 * 1000);
        }
    }

    public static long hoursToMillis(int hours) {
        // The 60L literal makes the product long, so 1000 hours (3,600,000,000 ms) does not
        // overflow int.
        return hours * 60L * 60 * 1000;
    }

    public static long parseDateTime(String date) throws ParseException {
        return parseDate(DATE_TIME_FORMAT, date);
    }

    public static String formatWithPattern(String format, long date) {
        SimpleDateFormat formatDate = new SimpleDateFormat(format, Locale.CHINA);
        formatDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return formatDate.format(new Date(date));
    }

    public static String formatDateTime(long date) {
        return formatWithPattern(DATE_TIME_FORMAT, date);
    }

    public static String reformat(String format, String parseFormat, String date) {
        try {
            return formatWithPattern(format, parseDate(parseFormat, date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the original string is returned unchanged, so callers get their input
        // back instead of an exception.
        return date;
    }

    public static String formatParsed(String format, String dateTime) {
        return reformat(format, DATE_TIME_FORMAT, dateTime);
    }

    public static String formatDuration(long million) {
        // 四舍五入取整后按 mm:ss 或 HH:mm:ss 格式化
        String f= new BigDecimal(million).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        // The value becomes an int through its decimal text, and anything outside int range throws
        // NumberFormatException.
        int million1 = Integer.valueOf(f);
        String result = "";
        int temp = 0;
        // The value is split as seconds: under 60 prints "00:ss", under 3600 prints "mm:ss", and
        // otherwise "HH:mm:ss". For example, 3725 gives "01:02:05", and 0 or a negative value
        // falls through to "00:00".
        if (million1 > 0 && million1 < 60) {
            temp = million1;
            result += "00:" + (temp < 10 ? 0 + "" + temp : temp + "");
        } else if (million1 >= 60 && million1 < 60*60) {
            temp = million1;
            result += (temp / 60 < 10 ? 0 + "" + temp / 60 + ":" : temp / 60 + ":");
            temp %= 60;
            result += (temp < 10 ? 0 + "" + temp : temp + "");
        } else if (million1 >= 60*60) {
            temp = million1;
            // Hours are not capped, so 100 hours or more print three or more hour digits.
            result += (temp / 3600 < 10 ? 0 + "" + temp / 3600 + ":" : temp / 3600 + ":");
            temp %= 3600;
            result += (temp / 60 < 10 ? 0 + "" + temp / 60 + ":" : temp / 60 + ":");
            temp %= 60;
            result += (temp < 10 ? 0 + "" + temp : temp + "");
        } else {
            result = "00:00";
        }
        return result;
    }

}
