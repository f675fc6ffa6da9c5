/*
 * Sends in-call log lines to android.util.Log with every tag prefixed "InCall_". For example, tag
 * "CallList" logs as "InCall_CallList".
 */
package com.android.incallui;

/**
 * Logger of the in-call module: android.util.Log under an "InCall_" tag prefix.
 */
public final class Log {
    private static final String TAG_PREFIX = "InCall_";

    /**
     * Read once, when the class loads; none of the methods here consult it.
     */
    public static boolean sDebug = android.util.Log.isLoggable("InCall", android.util.Log.DEBUG);

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(TAG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(TAG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(TAG_PREFIX + tag, msg);
    }
}
