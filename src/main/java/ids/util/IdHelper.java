package ids.util;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

/**
 * Logging of the DSF service proxies and the device brand.
 */
public final class IdHelper {
    /** The network listener the ID-SDK network manager installs. */
    public static netconfig.AcNetListener netListener;

    /**
     * Tap counting on the settings version entry: when the current run of taps started, and how
     * many it has.
     */
    public static long lastSyncTime;
    public static int syncCounter;

    private static long lastCallTime;

    private IdHelper() {
    }

    /** True when called again within 500 ms of the last call that returned false (a fast click). */
    public static synchronized boolean isRecentlyCalled() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastCallTime < 500) {
            return true;
        }
        lastCallTime = now;
        return false;
    }

    public static void logProxyInfo(String tag, String msg) {
        Log.i("DsfProxy", tag + ": " + msg);
    }

    public static void logProxyError(String msg) {
        Log.e("DsfProxy", msg);
    }

    /**
     * 0, 1 or 2 for the three brands of the maker, 3 for any other.
     */
    public static int getBrandType() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        switch (brand) {
            case "oppo":
                return 0;
            case "oneplus":
                return 1;
            case "realme":
                return 2;
            default:
                return 3;
        }
    }
}
