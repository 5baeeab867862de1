/*
 * Reports whether an int array is non-empty and holds no -1 entry; an empty array fails.
 */
package com.bramerel;

public class ArrayValidator {
    public static boolean isAllValid(int[] values){
        if (values.length <= 0){return false;}
        for (int i : values){
            if (i == -1){
                return false;
            }
        }
        return true;
    }
}
