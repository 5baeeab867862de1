/*
 * An InputFilter that limits decimal input to a fixed number of fraction digits, two by default.
 */
package com.nc.homesecondary.util;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    private static final int MAX_DECIMALS = 2;
    private int decimals = MAX_DECIMALS;

    public DecimalInputFilter() {
    }

    public DecimalInputFilter(int decimals) {
        this.decimals = decimals;
    }

    // Turns a leading "." into "0." and rejects input once the fraction has the allowed length.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // This applies only when the field is empty and the inserted text is exactly ".".
        if (dest.length() == 0 && source.equals(".")) {
            return "0.";
        }
        String str = dest.toString();
        // split drops trailing empty strings, so "3." gives one part and the field still accepts
        // fraction digits.
        String[] split = str.split("\\.");
        if (split.length > 1) {
            // The check looks at dest, the text as it was before the edit. With decimals set to 2,
            // "3.14" makes every further insert return "", which drops the insert, while returning
            // null keeps the source unchanged.
            if (split[1].length() == decimals) {
                return "";
            }
        }
        return null;
    }
}
