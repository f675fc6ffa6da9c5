// Stand-in for the account SDK's verification agent, which starts the account service's
// verification screens for the given request. No account service runs here, so nothing starts
// and the callback hears nothing.
package com.platform.usercenter.sdk.verifysystembasic;

import android.app.Activity;
import android.content.Context;

import com.platform.usercenter.sdk.verifysystembasic.callback.VerifySysCallBack;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

public final class AcIDVerifyAgent {
    private AcIDVerifyAgent() {
    }

    public static void a(Context context, VerifyParam param, Activity activity, VerifySysCallBack callBack) {
    }
}
