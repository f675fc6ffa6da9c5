/*
 * Wraps android.util.Log, prefixes each tag with "NDSF." and drops messages below a minimum level
 * that is fixed at build time.
 */
package com.oplus.ndsf.common;

import android.util.Log;

public class BaseLogger {
    private static final String sTag = "NDSF.";
    private static final Level sLevel = BuildConfig.logLevel;
    private static final int PII_LENGTH = 16;

    public enum Level {
        Verbose,
        Debug,
        Info,
        Error,
    }

    public static void v(String tag, String msg) {
        // Levels compare by declaration order, with Verbose lowest. With a build level of Info, v
        // and d are dropped while i and e are logged.
        if (Level.Verbose.compareTo(sLevel) >= 0) {
            Log.v(sTag + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (Level.Debug.compareTo(sLevel) >= 0) {
            Log.d(sTag + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (Level.Info.compareTo(sLevel) >= 0) {
            Log.i(sTag + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (Level.Error.compareTo(sLevel) >= 0) {
            Log.e(sTag + tag, msg);
        }
    }
}
