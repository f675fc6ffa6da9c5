/*
 * Returns true only on API level 33 or higher with an Oplus SDK version above 30, or exactly 30
 * with a sub version of at least 1; for example, 30.0 gives false and 30.1 gives true.
 */
package os.version;

import android.os.Build;

import com.oplus.os.OplusBuild;

import logging.ApkLogUtil;

public final class VersionUtils {
    public static boolean isOplusSdkSupported() {
        int originalVersion = Build.VERSION.SDK_INT;
        // 33 is Android 13
        if (originalVersion < 33) {
            return false;
        }
        // Any Throwable from reading OplusBuild, such as a missing class, is logged and makes the
        // method return false.
        try {
            int version = OplusBuild.VERSION.SDK_VERSION;
            if (version > 30) {
                return true;
            }
            if (version == 30) {
                int subVersion = OplusBuild.VERSION.SDK_SUB_VERSION;
                return subVersion >= 1;
            }
        } catch (Throwable e) {
            ApkLogUtil.error(e.getMessage());
        }
        return false;
    }
}
