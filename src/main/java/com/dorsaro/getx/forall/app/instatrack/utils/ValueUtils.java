/*
 * Converts loosely typed values, such as parsed settings, to a boolean; the class cannot be
 * instantiated.
 */
package com.dorsaro.getx.forall.app.instatrack.utils;

public final class ValueUtils {
    private ValueUtils() {
    }

    /** true for Boolean.TRUE, a non-zero number, or the text "true", "1", "yes" or "on" (any case). */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            // Unboxing a non-null Boolean cannot fail here, because instanceof already excludes
            // null.
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Compared as double, so 0.5 gives true, 0 and -0.0 give false, and NaN gives true
            // because NaN != 0.
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            // Trimmed first, so " Yes " matches; "1" must be exact, so "01" or "2" give false.
            String text = ((String) value).trim();
            return text.equalsIgnoreCase("true") || text.equals("1")
                    || text.equalsIgnoreCase("yes") || text.equalsIgnoreCase("on");
        }
        // null and every other type give false.
        return false;
    }
}
