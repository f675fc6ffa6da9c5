/*
 * Packages an int and an owner object into a Runnable whose action depends on kind. Kind 0 reports
 * the value as a login-state event through ChattyEventTracker using the Context. Any other kind
 * asks a VideoShowController's listener to start ringing, using the value as the ringing type. The
 * value is captured at construction so the work can run later on another thread.
 */
package app.fenlevia.util;

import android.content.Context;
import android.util.Log;

import app.video.VideoShowController;


import track.firewall.ChattyEventTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoginStateRunnable implements Runnable {
    // 0 reports the login state, otherwise starts ringing
    public final int kind;
    public final int value;
    public final Object param;

    /**
     * Unlike the beacon runnable, kind is passed in here, so param must match it: a Context for 0,
     * a VideoShowController otherwise.
     */
    public LoginStateRunnable(int value, int kind, Object param) {
        this.kind = kind;
        this.value = value;
        this.param = param;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object obj = this.param;
        switch (kind) {
            case 0:
                Context context = (Context) obj;
                HashMap hashMap = new HashMap();
                hashMap.put("nl_account_login_state", String.valueOf(value));
                if (context != null) {
                    Throwable failure = null;
                    try {
                        ChattyEventTracker.trackEvent(context, "13510001004", hashMap);
                    } catch (Throwable th) {
                        failure = th;
                    }
                    if (failure != null) {
                        Log.d("BeaconUserActionStatistics", "onCommon failed");
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoShowController controller = (VideoShowController) obj;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // The log string is built only when debug logging is on.
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.debug("VideoShowControllerImpl", "callTelecomStartRing real ringingType = " + value);
                }
                controller.getVideoShowListener().startRing(value);
                return;
        }
    }
}
