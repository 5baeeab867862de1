/*
 * Two static helpers share one Random: one builds a six-character alphanumeric string, and the
 * other pushes a timestamp back by a random amount.
 */
package com.common.utils;

import java.util.Random;

/**
 * Random filler values.
 */
public class DataUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * Six random letters or digits.
     */
    public static String randomString() {
        StringBuilder sb = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            // Picks one of 62 characters uniformly by index.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A random time within range milliseconds before time.
     */
    public static long shiftTime(long time, long range) {
        // nextDouble lies in [0, 1) and the cast truncates, so with a range of 1000 the result
        // falls between time - 999 and time.
        return time - (long) (RANDOM.nextDouble() * range);
    }
}
