package com.evteren.library_base.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True for null or an empty collection.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
