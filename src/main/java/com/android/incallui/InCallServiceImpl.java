/*
 * Telecom binds this service. Each telecom call becomes a Call with a callback that re-reads its
 * details and reports through CallList.onUpdate. Removal is matched back to the Call by telecom
 * call identity. The created instance is kept statically, so mute and setRoute reach telecom from
 * anywhere while the service exists. Audio state goes to the audio repository.
 */
package com.android.incallui;

import android.content.Intent;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import com.android.incallui.clean.data.datasource.CallAudioRepository;
import com.android.incallui.oplus.share.OplusContactsInfoManager;

/**
 * The shell's in-call service, bound by telecom: each telecom call joins the call list, its
 * changes and its removal follow, and the audio state and the user's mute and route choices go
 * between the shell and telecom.
 */
public class InCallServiceImpl extends InCallService {
    private static final String TAG = "InCallServiceImpl";
    private static InCallServiceImpl sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the live service for the static mute and setRoute calls.
        sInstance = this;
    }

    @Override
    public void onDestroy() {
        // Clears the slot only if a newer instance has not replaced it.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCallAdded(android.telecom.Call telecomCall) {
        Call call = new Call(telecomCall);
        Log.d(TAG, "onCallAdded " + call);
        // Registered before the call joins the list, so no state change is missed after it is
        // added.
        telecomCall.registerCallback(new android.telecom.Call.Callback() {
            @Override
            public void onStateChanged(android.telecom.Call telecom, int state) {
                call.updateFromTelecomCall();
                CallList.getInstance().onUpdate(call);
            }

            @Override
            public void onDetailsChanged(android.telecom.Call telecom, android.telecom.Call.Details details) {
                call.updateFromTelecomCall();
                CallList.getInstance().onUpdate(call);
            }
        });
        CallList.getInstance().onCallAdded(call);
        // The contact lookup starts once the call is in the list, so it can be found by id.
        OplusContactsInfoManager.updateContactInfo(OplusContactsInfoManager.getInstance(), call.getId());
    }

    @Override
    public void onCallRemoved(android.telecom.Call telecomCall) {
        for (Call call : CallList.getInstance().getCalls()) {
            // Matched by identity against a copy of the list, so removing calls inside the loop is
            // allowed.
            if (call.getTelecomCall() == telecomCall) {
                CallList.getInstance().onDisconnect(call);
            }
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        CallAudioRepository.onCallAudioStateChanged(audioState);
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        startActivity(new Intent(this, OplusInCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Mutes or unmutes the microphone through telecom. */
    public static void mute(boolean mute) {
        // Does nothing while no service instance exists.
        if (sInstance != null) {
            sInstance.setMuted(mute);
        }
    }

    /** Sends the call's audio to this route (CallAudioState.ROUTE_*) through telecom. */
    public static void setRoute(int route) {
        if (sInstance != null) {
            sInstance.setAudioRoute(route);
        }
    }
}
