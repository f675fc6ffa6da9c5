// Stand-in for the vendor feedback SDK's logger: to the Android log.
package com.customer.feedback.sdk.util;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
