/*
 * Builds styled text for Android views. It joins plain string parts into a SpannableString,
 * attaches a color or absolute-size span over one part's character range, and sets the result on a
 * TextView or as an EditText hint. Each range starts and ends at the summed lengths of the parts
 * before it. splitBy stands apart from the rest and splits text on the first of several candidate
 * separators it contains.
 */
package com.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class SpannableUtils {
    /**
     * Candidates are tried in argument order, and the first one contained in raw wins.
     * Pattern.quote makes it literal, so "|" or "." split as plain characters; splitBy("a|b|",
     * ",", "|") gives ["a", "b"], because String.split drops trailing empty pieces.
     */
    public static String[] splitBy(String raw, String... args) {
        if (TextUtils.isEmpty(raw)) {
            // Null or empty raw gives an empty array, not a one-element array.
            return new String[0];
        }
        String key = null;
        for (int i = 0; i<args.length; i++) {
            if (raw.contains(args[i])) {
                key = args[i];
                break;
            }
        }
        if (key == null) {
            // When no candidate occurs, the whole text comes back as the only element.
            return new String[]{raw};
        }
        String[] strs = raw.split(Pattern.quote(key));
        return strs;
    }

    public static void setMiddlePartColor(
            TextView textView, String firstPart, String secondPart, String thirdPart, int color) {
        SpannableString spStr = new SpannableString(firstPart + secondPart + thirdPart);
        // The span covers exactly the middle part; for "Pay ", "12" and " now" it colors indexes 4
        // to 6. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the span.
        spStr.setSpan(new ForegroundColorSpan(color), firstPart.length(), firstPart.length() + secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spStr);
    }

    public static void setSecondPartColor(
            TextView textView, String firstPart, String secondPart, int color) {
        SpannableString spStr = new SpannableString(firstPart + secondPart);
        spStr.setSpan(new ForegroundColorSpan(color), firstPart.length(), firstPart.length() + secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spStr);
    }

    public static void setSecondPartSize(TextView textView, String firstPart, String secondPart, int size) {
        SpannableString spStr = new SpannableString(firstPart + secondPart);
        // The one-argument AbsoluteSizeSpan reads size in pixels.
        spStr.setSpan(new AbsoluteSizeSpan(size), firstPart.length(), firstPart.length() + secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spStr);
    }

    public static void setFirstPartColor(
            TextView textView, String firstPart, String secondPart, int color) {
        SpannableString spStr = new SpannableString(firstPart + secondPart);
        // The range starts at 0, so only firstPart is styled.
        spStr.setSpan(new ForegroundColorSpan(color), 0, firstPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spStr);
    }

    public static void setFirstPartSize(TextView textView, String firstPart, String secondPart, int size) {
        SpannableString spStr = new SpannableString(firstPart + secondPart);
        spStr.setSpan(new AbsoluteSizeSpan(size), 0, firstPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spStr);
    }

    public static void setSecondPartColorAndSize(TextView textView, String firstPart, String secondPart,
                                                 int color, int size) {
        SpannableString spStr = new SpannableString(firstPart + secondPart);
        spStr.setSpan(new ForegroundColorSpan(color), firstPart.length(), firstPart.length() + secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans share one range, so the second part gets the color and the size together.
        spStr.setSpan(new AbsoluteSizeSpan(size), firstPart.length(), firstPart.length() + secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spStr);
    }

    public static void setHintSize(EditText editText, String hint, int size) {
        SpannableString ss = new SpannableString(hint);
        // The true flag makes size density-independent pixels, unlike the pixel sizes the other
        // size methods use.
        ss.setSpan(new AbsoluteSizeSpan(size, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(ss));
    }

}
