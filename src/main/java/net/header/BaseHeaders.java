/*
 * Builds a new map of request headers from Build fields, the default locale and, when a provider
 * is given, the host package and its version.
 */
package net.header;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

import device.info.DeviceInfoProvider;

/** Device, system and calling-app headers of every request. */
public final class BaseHeaders {
    public static HashMap<String, String> get(Context context, DeviceInfoProvider config) {
        HashMap<String, String> map = new HashMap<>();
        map.put("X-Device-Model", Build.MODEL);
        map.put("X-Device-Brand", Build.BRAND);
        map.put("X-Sys-AndroidVersion", Build.VERSION.RELEASE);
        // toLanguageTag gives the BCP 47 form, such as en-US.
        map.put("X-Context-Locale", Locale.getDefault().toLanguageTag());
        // Without a provider, only the four device and system headers are sent.
        if (config != null) {
            String pkg = config.fromPkg(context);
            map.put("X-App-HostPackage", pkg);
            map.put("X-App-HostVersion", String.valueOf(config.fromPkgVersion(context, pkg)));
        }
        return map;
    }
}
