/*
 * Bundles a call result with either a Context or a VoiceCallHelper into a Runnable, so the work
 * can be posted and run later; the constructor used fixes kind. With a Context it sends the result
 * as an event through ChattyEventTracker. With a VoiceCallHelper it closes the connecting dialog
 * and shows the result dialog for that value.
 */
package app.fenlevia.util;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.oplus.fenlevia.utils.VoiceCallHelper;


import track.firewall.ChattyEventTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class BeaconStatisticsRunnable implements Runnable {
    // 0 reports the call result, 1 shows it through the voice call helper
    public final int kind;
    public final int result;
    /**
     * Holds a Context for kind 0 and a VoiceCallHelper for kind 1; it is cast according to kind in
     * run.
     */
    public final Object voiceCallHelperObj;

    public BeaconStatisticsRunnable(int result, Context context) {
        this.kind = 0;
        this.result = result;
        this.voiceCallHelperObj = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.result;
        Object obj = this.voiceCallHelperObj;
        switch (kind) {
            case 0:
                Context context = (Context) obj;
                HashMap hashMap = new HashMap();
                // The result is sent as a string, so a result of 3 is reported as "3".
                hashMap.put("mo_call_result", String.valueOf(value));
                if (context != null) {
                    Throwable failure = null;
                    // Every Throwable from tracking is caught and only logged, so a failing report
                    // does not escape run.
                    try {
                        ChattyEventTracker.trackEvent(context, "13510001005", hashMap);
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
                VoiceCallHelper voiceCallHelper = (VoiceCallHelper) obj;
                Intrinsics.checkNotNullParameter(voiceCallHelper, "$voiceCallHelper");
                AlertDialog dialog = voiceCallHelper.connectingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The result dialog is shown even when no connecting dialog exists.
                voiceCallHelper.showResultDialog(value);
                return;
        }
    }

    public BeaconStatisticsRunnable(VoiceCallHelper voiceCallHelper, int result) {
        this.kind = 1;
        this.voiceCallHelperObj = voiceCallHelper;
        this.result = result;
    }
}
