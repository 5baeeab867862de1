package com.common.utils;

public class NumberFormatter {

    public static String formatNumber(double value) {
        // The cast truncates, and a mismatch means there is a fraction: 2.0 gives "2" and 2.5
        // gives "2.5".
        long ll = (long) value;

        // Values beyond the long range saturate and differ from the original, so they keep the
        // double form.
        if (ll != value) {
            return Double.toString(value);
        }

        return Long.toString(ll);
    }

    public static String formatString(String str) {
        try {
            double dv = Double.parseDouble(str);
            return formatNumber(dv);
        } catch (NumberFormatException ignored) {

        }

        // Input that does not parse is returned unchanged; a null input throws from parseDouble.
        return str;
    }
}
