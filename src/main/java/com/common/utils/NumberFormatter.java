/*
 * Formats numbers as text. formatNumber drops a trailing .0 from whole doubles, and formatString
 * parses a string and formats it the same way. formatThousands puts commas between groups of three
 * digits in the integer part of a decimal string.
 */
package com.common.utils;

import android.text.TextUtils;

public class NumberFormatter {

    /**
     * 3.0 casts to 3 and prints 3; 3.5 casts to 3, differs, and prints 3.5. NaN and values outside
     * the long range also differ from their cast, so 1e20 prints 1.0E20.
     */
    public static String formatNumber(double value) {
        long ll = (long) value;

        if (ll != value) {
            return Double.toString(value);
        }

        return Long.toString(ll);
    }

    public static String formatString(String str) {
        // Unparseable text comes back unchanged; a null str makes parseDouble throw
        // NullPointerException, which this catch does not take.
        try {
            double dv = Double.parseDouble(str);
            return formatNumber(dv);
        } catch (NumberFormatException ignored) {

        }

        return str;
    }

    public static String formatThousands(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        String floatPart = "";
        if (origin.contains(".")) {
            // "1089.09"--> "1,089.09"
            floatPart = origin.substring(origin.indexOf("."));
            // A string starting with the point gets 0 as its integer part, so .5 becomes 0.5.
            if (origin.indexOf(".") == 0) {
                origin = "0";
            } else {
                origin = origin.substring(0, origin.indexOf("."));
            }
        }
        StringBuilder sb = new StringBuilder();
        if (origin.length() <= 3) {
            return origin + floatPart;
        }
        // The leading group holds length % 3 digits. For example, 1234567 gives 1, then 234 and
        // 567, and removing the trailing comma gives 1,234,567; 12345 gives 12,345 and 123456
        // gives 123,456.
        if (origin.length() % 3 == 1) {
            sb.append(origin, 0, 1);
            sb.append(",");
            for (int i = 0; i < origin.length() / 3; i++) {
                sb.append(origin, i * 3 + 1, i * 3 + 3 + 1);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        } else if (origin.length() % 3 == 2) {
            sb.append(origin, 0, 2);
            sb.append(",");
            for (int i = 0; i < origin.length() / 3; i++) {
                sb.append(origin, i * 3 + 2, i * 3 + 4 + 1);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        } else {
            for (int i = 0; i < origin.length() / 3; i++) {
                sb.append(origin, i * 3, i * 3 + 2 + 1);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(floatPart);
        return sb.toString();
    }
}
