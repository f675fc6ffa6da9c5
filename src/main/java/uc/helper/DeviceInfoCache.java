/*
 * Keeps device facts in public static fields and reads two system values by reflection.
 * getOsVersionCode reads the OS version code once and caches it. hasFeature asks the system
 * feature manager again on every call. Both methods log a failure and fall back to 0 or false.
 */
package uc.helper;

import android.util.Log;

import app.thread.AppConstants;

/**
 * Device facts for the account request headers, read once and kept for the process.
 */
public final class DeviceInfoCache {
    public static int screenHeight;
    public static int screenWidth;
    public static String hardwareType;
    public static String region;
    public static String regionMark;
    public static String osRomVersion;
    public static String osProductName;
    public static String osOtaVersion;
    public static String hostPackage;
    public static String hostVersion;
    public static String deviceName;
    public static String marketName;
    /**
     * -1 marks the code as not yet read.
     */
    private static int osVersionCode = -1;

    private DeviceInfoCache() {
    }

    /**
     * The system's OS version code, 0 when it cannot be read.
     */
    public static synchronized int getOsVersionCode() {
        if (osVersionCode < 0) {
            try {
                Class<?> buildClass = Class.forName(AppConstants.OS_BUILD_CLASS);
                // The method is static, so the receiver passed to invoke is ignored. A null or
                // non-Integer result fails in the cast or unboxing and is caught like a missing
                // class.
                osVersionCode = (Integer) buildClass.getDeclaredMethod(AppConstants.OS_VERSION_METHOD).invoke(buildClass);
            } catch (Exception e) {
                Log.e("AcDeviceInfoUtil", "getOsVersionCode error: " + e.getMessage());
                // 0 is cached too, so a failed read is not retried.
                osVersionCode = 0;
            }
        }
        return osVersionCode;
    }

    /**
     * Whether the system feature manager reports the feature; false when it cannot be asked.
     */
    public static boolean hasFeature(String feature) {
        try {
            Class<?> clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Object instance = clazz.getMethod("getInstance").invoke(null);
            // A null result fails on unboxing and lands in the catch, which gives false.
            return (Boolean) clazz.getMethod("hasFeature", String.class).invoke(instance, feature);
        } catch (Exception e) {
            Log.e("AcDeviceInfoUtil", "hasFeature error: " + e.getMessage());
            return false;
        }
    }
}
