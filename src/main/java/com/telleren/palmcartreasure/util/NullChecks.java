/*
 * Decides emptiness for any object with a single static test, where only null and blank text
 * count.
 */
package com.telleren.palmcartreasure.util;

/**
 * Null test shared by the whole app. Text counts as null when it is empty or only whitespace, so a
 * trimmed blank input and a missing value are treated alike.
 */
public class NullChecks {

    private NullChecks() {
    }

    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // For example, "" and "  " count as null and " a " does not. Objects that are not
            // CharSequences, even empty collections, count only when the reference itself is null.
            return obj.toString().trim().length() == 0;
        }
        return false;
    }
}
