/*
 * Static checks that throw when a condition fails. A null reference raises NullPointerException,
 * and a false state or a call made off the main looper raises IllegalStateException. The message
 * is built with String.format only when one is given, so a null message gives an exception with no
 * detail text.
 */
package com.android.incallui.common;

import android.os.Looper;

public class Assert {
    private static boolean areThreadAssertsEnabled = true;

    @Deprecated
    public static void fail() {
        throw new AssertionError("Fail");
    }

    @Deprecated
    public static void fail(String message) {
        throw new AssertionError(message);
    }

    public static <T> T isNotNull(T reference) {
        return Assert.isNotNull(reference, null);
    }

    public static <T> T isNotNull(T reference, String message, Object... args) {
        if (reference == null) {
            throw new NullPointerException(format(message, args));
        }
        return reference;
    }

    public static void isMainThread() {
        isMainThread(null);
    }

    public static void isMainThread(String message, Object... args) {
        // While areThreadAssertsEnabled is false, the main-thread check returns without comparing
        // loopers.
        if (!areThreadAssertsEnabled) {
            return;
        }
        Assert.checkState(Looper.getMainLooper().equals(Looper.myLooper()), message, args);
    }

    public static void checkState(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(format(message, args));
        }
    }

    private static String format(String message, Object... args) {
        String formatted = null;
        if (message != null) {
            formatted = String.format(message, args);
        }
        return formatted;
    }
}
