// Stand-in for the vendor's type-casting helper: the object as the given type, or null when it
// is not one.
package com.oplus.util;

public class OplusTypeCastingHelper {
    public static <T> T typeCasting(Class<T> type, Object object) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
