/*
 * Masks names and 11-character phone numbers for display, and checks phone format and code or
 * password lengths with plain length and regex tests.
 */
package com.common.utils;

import android.text.TextUtils;

public class StringCheckUtils {

    public static String maskMiddle(String name) {
        // Null or one-character names become "*", and two characters keep the first and mask the
        // second. Longer names keep the first and last characters; "abcd" gives "a**d", since the
        // loop writes asteriskCount-1 stars.
        int nameLength = name == null ? 0 : name.length();
        int asteriskCount = nameLength - 1;
        if (asteriskCount <= 0) {
            return "*";
        } else if (asteriskCount < 2) {
            return name.substring(0, 1)+"*";
        } else {
            StringBuilder sb = new StringBuilder(nameLength);
            sb.append(name.substring(0, 1));
            for (int i = 1; i < asteriskCount; i++) {
                sb.append('*');
            }
            sb.append(name.substring(asteriskCount, nameLength));
            return sb.toString();
        }
    }

    /**
     * 手机号码正则表达式
     */
    public static final String PHONE_REGEX = "^[1]\\d{10}$";

    public static String maskPhone(String phone) {
        // Anything not exactly 11 characters comes back unchanged; "12345678901" becomes
        // "123****8901".
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
    }

    public static boolean isSixLength(String s) {
        return !TextUtils.isEmpty(s) && s.length() == 6;
    }

    public static boolean isValidPasswordLength(String s) {
        // Both bounds are inclusive: 6 to 12 characters pass.
        return !TextUtils.isEmpty(s) && s.length() >= 6 && s.length() <= 12;
    }

    public static boolean isPhoneNumber(String s) {
        // s must be non-null, and the pattern needs a leading 1 followed by exactly ten digits.
        return s.matches(PHONE_REGEX);
    }
}
