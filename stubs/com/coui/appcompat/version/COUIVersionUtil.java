// Stand-in for the vendor UI kit's OS-version helper: no vendor OS version is present here, so the code is 0.
package com.coui.appcompat.version;

public class COUIVersionUtil {
    public static int getOSVersionCode() {
        return 0;
    }
}
