/*
 * Runtime-retained annotation for methods that pairs source header keys with replacement header
 * keys; runtime retention lets reflection read it.
 */
package app.headermap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderMapping {
    // Array of keys to map from; with no value given, it defaults to a one-element array.
    String[] formHeaderKey() default {""};

    // Replacement keys, presumably paired by index with formHeaderKey.
    String[] toReplacedHeaderKey() default {""};
}
