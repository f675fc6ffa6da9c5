// Stand-in for the account SDK's open-id helper, which loads the device's open ids from the
// vendor id service. This machine has no such service, so there is nothing to load.
package com.platform.usercenter.tools.device;

import android.content.Context;

public class OpenIDHelper {
    public static void a(Context context) {
    }
}
