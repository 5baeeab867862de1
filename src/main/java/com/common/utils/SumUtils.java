/*
 * Adds decimal integer strings as longs, skipping null or empty ones, so sumLongs("3", "", "4")
 * gives "7" and no arguments give "0".
 */
package com.common.utils;

import android.text.TextUtils;

public class SumUtils {

    public static String sumLongs(String... args) {
        Long sum = 0L;
        for (String str : args) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            sum += Long.parseLong(str);
        }
        return sum.toString();
    }
}
