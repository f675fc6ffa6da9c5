/*
 * Two static log helpers under the ApkLogUtil tag. String.valueOf turns a null message into
 * "null".
 */
package logging;

import android.util.Log;

public final class ApkLogUtil {
    public static void error(String message) {
        Log.e("ApkLogUtil", String.valueOf(message));
    }

    public static void d(String message) {
        Log.d("ApkLogUtil", String.valueOf(message));
    }
}
