/*
 * Returns a collection's size, counting a null collection as 0.
 */
package com.common.utils;

import java.util.Collection;

public class CollectionUtil {

    public static <E> int sizeOf(Collection<E> collection) {
        if (collection == null) {
            return 0;
        }

        return collection.size();
    }
}
