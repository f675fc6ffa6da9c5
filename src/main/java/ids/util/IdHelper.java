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

    private IdHelper() {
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
