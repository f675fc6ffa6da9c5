/*
 * Two helpers on a DeviceInfoProvider: get builds the account-app package and version headers, and
 * appMap returns the provider's own header map.
 */
package net.header;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import device.info.DeviceInfoProvider;

/** Account-app headers from the device info, and the app's own header map. */
public final class ExtraHeaders {
    public static HashMap<String, String> get(Context context, DeviceInfoProvider config) {
        HashMap<String, String> map = new HashMap<>();
        // A null provider leaves the map empty.
        if (config != null) {
            map.put("X-App-AcPackage", config.getAcPackage());
            map.put("X-App-AcVersion", String.valueOf(config.getAcVersion()));
        }
        return map;
    }

    public static Map<String, String> appMap(DeviceInfoProvider config) {
        Map<String, String> map = config == null ? null : config.getAppMap();
        // Never returns null. A missing provider or map gives a new empty HashMap, while a
        // provider's own map is returned as is.
        return map == null ? new HashMap<>() : map;
    }
}
