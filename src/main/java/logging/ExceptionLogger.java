/*
 * Logs a throwable at error level, with its stack trace, under the ExceptionLogger tag.
 */
package logging;

import android.util.Log;

public final class ExceptionLogger {
    public static void log(Throwable e) {
        Log.e("ExceptionLogger", String.valueOf(e), e);
    }
}
