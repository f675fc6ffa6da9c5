/*
 * One class acts as a log-message supplier, a ringtone call-info listener and a feedback result
 * callback, each casting the shared untyped target to the type it needs.
 */
package com.android.incallui;

import android.content.Context;
import android.os.DeadObjectException;

import com.customer.feedback.sdk.FeedbackHelper;
import com.customer.feedback.sdk.feedbacka;
import com.internal_dependency.IncommingRingtoneListener;

import java.util.function.Supplier;

public final class CallFeedbackCallback implements IncommingRingtoneListener, feedbacka.feedbackb, Supplier<String> {

    public final int type;

    public final Object target;

    public CallFeedbackCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final String get() {
        // Type 2 expects a DeadObjectException target; any other type reads the target as a
        // Context.
        switch (this.type) {
            case 2:
                return "insert DeadObjectException:" + ((DeadObjectException) this.target);
            default:
                Context context = (Context) this.target;
                return "add Task failed: bean or context is null. context=" + context;
        }
    }

    @Override
    public final void onCallInfoupdate(int callState, int slotId) {
        Call.onRingtoneCallInfoUpdate((Call) this.target, callState, slotId);
    }

    @Override
    public final void onResult(boolean z, String str, Object obj) {
        // The result object must be a String and the target a FeedbackHelper.DataCallBack, or the
        // casts throw.
        FeedbackHelper.Companion.a((FeedbackHelper.DataCallBack) this.target, z, str, (String) obj);
    }
}
