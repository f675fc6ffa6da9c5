/*
 * Decides whether a call is treated as a video call: either it truly is one, or it is a ringing
 * call that is not silenced.
 */
package com.android.incallui;

import android.content.Context;

/**
 * Call checks shared by the in-call screens.
 */
public class CallUtils {
    /** True for a video call, and for an incoming audio call that rings (plays a video ringtone). */
    public static boolean isVideoCallorAudioCallRingtone(Context context, Call call) {
        // A null call is never a video call.
        if (call == null) {
            return false;
        }
        if (call.isVideoCall()) {
            return true;
        }
        int state = call.getState();
        return (state == Call.State.INCOMING || state == Call.State.CALL_WAITING) && !call.isSilence();
    }
}
