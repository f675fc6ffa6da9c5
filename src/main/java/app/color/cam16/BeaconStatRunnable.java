/*
 * Holds one of two deferred jobs, picked by which constructor built it. The callback constructor
 * reports a font retrieval failure with a reason code. The context constructor records a
 * statistics event.
 */
package app.color.cam16;

import android.content.Context;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

import track.firewall.ChattyEventTracker;

public final class BeaconStatRunnable implements Runnable {
    public final int type;
    public final int value;
    public final Object target;

    /**
     * This form fixes type 1 and value 0, so the recorded state is always "0".
     */
    public BeaconStatRunnable(Context context) {
        this.type = 1;
        this.value = 0;
        this.target = context;
    }

    @Override
    public final void run() {
        int type = this.type;
        int value = this.value;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
                return;
            default:
                Context context = (Context) target;
                HashMap hashMap = new HashMap();
                hashMap.put("nl_getAccountToken_callback_state", String.valueOf(value));
                // A null context records nothing; any error from tracking is caught and logged at
                // debug level, so run() does not throw.
                if (context != null) {
                    try {
                        ChattyEventTracker.trackEvent(context, "13510001008", hashMap);
                    } catch (Throwable error) {
                        Log.d("BeaconUserActionStatistics", "onCommon failed");
                    }
                    return;
                }
                return;
        }
    }

    public BeaconStatRunnable(ResourcesCompat.FontCallback callback, int value) {
        this.type = 0;
        this.target = callback;
        this.value = value;
    }
}
