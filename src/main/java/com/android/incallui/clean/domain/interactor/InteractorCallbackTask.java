/*
 * Runs one of five deferred calls picked by type: 0 runs UseCase1 with arg1 and passes the result
 * to the optional Function1 in arg2, 1 forwards to AccountAgentWrapper.a, 2 tracks one key-value
 * event, 3 hands a response to a PendingCallback between two log lines, and any other value
 * delivers a Retrofit result. The second constructor always builds the type 3 task.
 */
package com.android.incallui.clean.domain.interactor;

import android.content.Context;
import android.util.Log;

import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.platform.usercenter.common.util.AcLogUtil;

import app.account.client.ApiRequestManager;

import app.account2.PendingCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;


import track.firewall.ChattyEventTracker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that performs one of several deferred calls, chosen by its type.
 */
public final class InteractorCallbackTask implements Runnable {
    public final int type;
    public final Object target; // the instance the task acts on
    public final Object arg1; // type depends on the task type
    public final Object arg2; // type depends on the task type

    public InteractorCallbackTask(int type, Object target, Object arg1, Object arg2) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Parameter order differs from field order: the response goes to arg1 and the pending callback
     * to arg2, matching the casts in case 3.
     */
    public InteractorCallbackTask(ApiRequestManager manager, PendingCallback pendingCallback, Object response) {
        type = 3;
        target = manager;
        arg2 = pendingCallback;
        arg1 = response;
    }


    @Override
    public final void run() {
        switch (type){
            case 0:
                Function1 callback = (Function1) arg2;
                Object result = ((UseCase1) target).run(arg1);
                if (callback != null) {
                    callback.invoke(result);
                }
                break;
            case 1:
                AccountAgentWrapper.a((AccountAgentWrapper) target,(Context) arg1, (String) arg2);
                break;
            case 2:
                String key = (String) target;
                String value = (String) arg1;
                Context context = (Context) arg2;
                // These checks throw before tracking when key or value is null, while a null
                // context only skips tracking.
                Intrinsics.checkNotNullParameter(key, "$key");
                Intrinsics.checkNotNullParameter(value, "$value");
                HashMap<String, String> paramMap = new HashMap<>();
                // The event carries exactly one entry, the given key mapped to the given value.
                paramMap.put(key, value);
                final String TracePointId = "13510001001";
                final String TAG = "BeaconUserActionStatistics";
                // Without a context nothing is tracked. A throwable from trackEvent is only logged
                // at debug level.
                if (context != null) {
                    try {
                        ChattyEventTracker.trackEvent(context, TracePointId, paramMap);
                    } catch (Throwable th) {
                        Log.d(TAG, "onCommon failed");
                    }
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter((ApiRequestManager) target, "this$0");
                Intrinsics.checkNotNullParameter((PendingCallback) arg2, "$it");
                Intrinsics.checkNotNullParameter(arg1, "$response");

                // The finish line is logged only if callback.call returns, so a start line with no
                // matching finish for the same traceId shows the callback threw.
                AcLogUtil.i(((ApiRequestManager) target).logTag, "runOnSchedulerCallBackThread callback call traceId: " + ((PendingCallback) arg2).traceId);
                ((PendingCallback) arg2).callback.call(arg1);
                AcLogUtil.i(((ApiRequestManager) target).logTag, "runOnSchedulerCallBackThread callback finish traceId: " + ((PendingCallback) arg2).traceId);
                break;
            default:
                Call call = (Call) target;
                Callback callback1 = (Callback) arg1;
                Response response = (Response) arg2;
                // Cancellation is checked when the task runs, so a call canceled after its
                // response arrived reports an IOException with message Canceled to onFailure
                // instead of the response.
                if (call.isCanceled()) {
                    callback1.onFailure(call, new IOException("Canceled"));
                } else {
                    callback1.onResponse(call, response);
                }
        }
    }
}
