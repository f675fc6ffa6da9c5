/*
 * Static helpers: a click debounce, two log lines under the DsfProxy tag, and a mapping from the
 * device brand to an AcOpenAccountConfig.Brand ordinal. The public static fields are shared state
 * that other code sets and reads.
 */
package ids.util;

import android.os.Build;
import android.util.Log;

import com.platform.usercenter.account.ams.AcOpenAccountConfig;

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
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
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
     * The place of the device's brand among the account SDK's named brands, or that of its
     * "other" brand for any brand it does not name.
     */
    public static int getBrandType() {
        // Upper-casing with Locale.ROOT matches enum constant names whatever the device locale. A
        // brand value of "Foo" is compared as BRAND_FOO, and a null brand as BRAND_.
        String brand = "BRAND_" + (Build.BRAND == null ? "" : Build.BRAND.toUpperCase(Locale.ROOT));
        for (AcOpenAccountConfig.Brand named : AcOpenAccountConfig.Brand.values()) {
            if (named.name().equals(brand)) {
                return named.ordinal();
            }
        }
        return AcOpenAccountConfig.Brand.BRAND_OTHER.ordinal();
    }
}
