/*
 * Returns true only for a non-empty array holding no -1; an empty array gives false, and the first
 * -1 ends the scan early.
 */
package com.common.utils;

public class ArrayUtils {
    public static boolean allValid(int[] assertion) {

        if (assertion.length > 0) {

            for (int value: assertion) {
                if (value == -1) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
