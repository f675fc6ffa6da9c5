/*
 * Prints an exception's stack trace, then logs the class and method of its top frame together with
 * its message.
 */
package com.oplus.ndsf.common;

public class ExceptionHelper {
    private static final String TAG = "ExceptionHelper";

    public static void printException(Exception e) {
        e.printStackTrace();
        StackTraceElement stackTraceElement = e.getStackTrace()[0];
        StringBuilder sb = new StringBuilder();
        sb.append("class:").append(stackTraceElement.getClassName()).
                append(" func:").append(stackTraceElement.getMethodName()).
                append(" message:").append(e.getMessage());
        // The summary goes through BaseLogger.d, so it is dropped when the build level is above
        // Debug.
        BaseLogger.d(TAG, sb.toString());
    }
}
