/*
 * Annotation for request methods whose body is to be sent encrypted; runtime retention lets code
 * read it by reflection while the program runs.
 */
package com.oplus.account.netrequest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method whose body is sent encrypted; value is the envelope version.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AcNeedEncrypt {
    /**
     * Required and without a default, so every use must name a version.
     */
    String version();
}
