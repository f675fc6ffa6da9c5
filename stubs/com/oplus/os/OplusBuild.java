// Stand-in for the vendor OS build information: the vendor SDK version of the device this app
// runs on (one whose network-less radio service is the stand-in in com.oplus.evolution, SDK
// 37.6), and the device's name.
package com.oplus.os;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OplusBuild {
    public static class VERSION {
        public static final int SDK_VERSION = Integer.parseInt("37");
        public static final int SDK_SUB_VERSION = Integer.parseInt("6");
    }

    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null ? name : Build.MODEL;
    }
}
