/*
 * A fallback DeviceInfoProvider: all identifier methods return empty strings, and only the package
 * name and its version come from the Context.
 */
package net.header;

import android.content.Context;
import android.content.pm.PackageManager;

import device.info.DeviceInfoProvider;

/**
 * The device info used when the app gives none: the calling package and its version; no
 * identifiers.
 */
public final class DefaultDeviceInfo implements DeviceInfoProvider {
    @Override
    public String extApp() {
        return "";
    }

    @Override
    public String fromPkg(Context context) {
        // A null context gives an empty package name rather than throwing.
        return context == null ? "" : context.getPackageName();
    }

    @Override
    public int fromPkgVersion(Context context, String pkgName) {
        try {
            // A null context throws NullPointerException, which is caught as a RuntimeException.
            // That case and an unknown package both give version 0.
            return (int) context.getPackageManager().getPackageInfo(pkgName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    @Override
    public String instantVerson() {
        return "";
    }

    @Override
    public String pushId() {
        return "";
    }

    @Override
    public String userDeviceID() {
        return "";
    }
}
