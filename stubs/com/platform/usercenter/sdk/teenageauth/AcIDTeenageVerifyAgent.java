// Stand-in for the account SDK's teenage verification agent, which starts the account service's
// teenage verification screen. No account service runs here, so nothing starts and the callback
// hears nothing.
package com.platform.usercenter.sdk.teenageauth;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.AcCallback;

public final class AcIDTeenageVerifyAgent {
    private AcIDTeenageVerifyAgent() {
    }

    public static void a(Context context, Context appContext, String first, String second, AcCallback callback) {
    }
}
