/*
 * Looks a class up by name at run time and calls one of its constructors. Every reflective or
 * runtime failure becomes a logged null.
 */
package com.android.incallui.oplus.utils;

import com.android.incallui.Log;

import java.lang.reflect.Constructor;

/**
 * Builds objects of classes that may be absent from the build, by name.
 */
public class ReflectionHelper {
    private static final String TAG = "ReflectionHelper";

    /** A new instance through the constructor taking the given types, or null when none. */
    public static Object newInstanceByConstructor(String className, Class<?>[] parameterTypes,
            Object[] args) {
        try {
            Constructor<?> constructor = Class.forName(className)
                    .getDeclaredConstructor(parameterTypes == null ? new Class<?>[0] : parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "newInstanceByConstructor " + className + " failed: " + e);
            return null;
        }
    }
}
