/*
 * Forwards info and error messages to android.util.Log under the caller's tag.
 */
package net.log;

import android.util.Log;

/**
 * Log of the network stack.
 */
public final class NetLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
