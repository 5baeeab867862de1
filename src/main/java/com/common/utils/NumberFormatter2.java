package com.common.utils;

import android.text.TextUtils;

public class NumberFormatter2 {

    public static String formatThousands(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        String floatPart = "";
        if (origin.contains(".")) {
            // "1089.09"--> "1,089.09"
            floatPart = origin.substring(origin.indexOf("."));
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
