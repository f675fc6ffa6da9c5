/*
 * Moves the show-screen broadcasts onto the main thread. onReceive only records the intent and the
 * application context in static fields and posts. handlePendingAction later takes the intent and
 * acts on it, so it has nothing to do until onReceive has run.
 */
package com.android.incallui.oplus.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.incallui.InCallPresenter;
import com.android.incallui.Log;
import com.android.incallui.OplusInCallActivity;

/**
 * Receiver of the broadcasts that bring the in-call screen up (OplusConstants show actions). The
 * last one is kept as pending and handled on the main thread by a posted ReceiverRunnable, which
 * starts the in-call screen while there is a call.
 */
public class OplusInCallUIReceiver extends BroadcastReceiver {
    private static final String TAG = "OplusInCallUIReceiver";

    /**
     * Static so handlePendingAction, which has no receiver instance, can read them. Only the
     * latest intent is kept: with two broadcasts before the first post runs, the first runnable
     * handles the second intent and the second runnable finds null.
     */
    private static Intent sPendingIntent;
    private static Context sContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive " + intent.getAction());
        // The application context outlives the short-lived context a receiver is given.
        sContext = context.getApplicationContext();
        sPendingIntent = intent;
        ThreadUtil.getUiThreadHandler().post(new ReceiverRunnable());
    }

    public static void handlePendingAction() {
        Intent intent = sPendingIntent;
        // Cleared before any check, so each intent is acted on at most once. sContext is set
        // whenever an intent is, so it is non-null past the next test.
        sPendingIntent = null;
        if (intent == null || InCallPresenter.getInstance().getInCallState() == InCallPresenter.InCallState.NO_CALLS) {
            return;
        }
        String action = intent.getAction();
        if (OplusConstants.ACTION_SHOW_INCALLUI_SMS_RESPONSE.equals(action) || OplusConstants.ACTION_WEAR_SHOW_INCALLUI.equals(action)) {
            sContext.startActivity(new Intent(sContext, OplusInCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
