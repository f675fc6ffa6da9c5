/*
 * Merges concurrent async calls for the same method on an ApiRequestManager. Each caller's
 * callback is queued under the method id. Only a caller that finds no call in flight, or finds one
 * that has timed out, starts the action on the thread pool with a shared ResponseCallback. It
 * reads and writes the manager's requestTimeouts, callbacks and pendingCallbacks HashMaps, and
 * takes no lock around them.
 */
package app.account.client;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.account2.PendingCallback;
import app.thread.ThreadPoolUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AsyncExecutionTask implements Runnable {
    public final ApiRequestManager owner;
    public final String methodId;
    public final String traceId;
    public final AcCallback callback;
    /**
     * The work to start; it is handed the ResponseCallback that is registered for this method id.
     */
    public final Function1<AcCallback<Object>, Unit> action;

    public AsyncExecutionTask(ApiRequestManager apiRequestManager, String methodId, String traceId, AcCallback acCallback, Function1<AcCallback<Object>, Unit> action) {
        this.owner = apiRequestManager;
        this.methodId = methodId;
        this.traceId = traceId;
        this.callback = acCallback;
        this.action = action;
    }

    @Override
    public void run() {
        ApiRequestManager owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String methodId = this.methodId;
        Intrinsics.checkNotNullParameter(methodId, "$methodId");
        String traceId = this.traceId;
        AcCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Function1<AcCallback<Object>, Unit> action = this.action;
        Intrinsics.checkNotNullParameter(action, "$run");
        long currentTimeMillis = System.currentTimeMillis();
        // Maps a method id to the start time of its in-flight call. The first caller stores the
        // current time but keeps a local startTime of 0. That marks it as not executing, while
        // later callers read a nonzero start time and only queue.
        HashMap<String, Long> startTimes = owner.requestTimeouts;
        long startTime;
        if (startTimes.get(methodId) == null) {
            startTimes.put(methodId, currentTimeMillis);
            startTime = 0L;
        } else {
            Number number = (Long) startTimes.get(methodId);
            startTime = (number == null ? Long.valueOf(0L) : number).longValue();
        }
        HashMap<String, AcCallback<Object>> innerCallbacks = owner.callbacks;
        String tag = owner.logTag;
        String appId = owner.baseAppId;
        boolean isExecuting = true;
        boolean timedOut;
        // A running call that exceeded the timeout (or whose start lies in the future) is failed and restarted
        if (startTime > 0L && (currentTimeMillis - startTime > owner.timeout || startTime > currentTimeMillis)) {
            AcLogUtil.e(tag, "onAsyncTimeout, methodId: " + methodId + ", appId: " + appId);
            innerCallbacks.remove(methodId);
            // The stale inner callback is removed, requestFinish is given a -203 timeout response,
            // and a fresh start time is stored so this caller starts the call again. Example:
            // timeout 30000, stored start 1000, now 32000; 31000 > 30000, so the call is treated
            // as timed out.
            owner.requestFinish(new AcApiResponse<>(-203, "Request timeout. Please try again later."), methodId);
            startTimes.put(methodId, currentTimeMillis);
            timedOut = true;
        } else {
            timedOut = false;
        }
        // isExecuting stays true only when an earlier start time exists and has not timed out. A
        // zero start time (first caller) or a timeout means this caller must start the call.
        if (timedOut || startTime <= 0L) {
            isExecuting = false;
        }
        AcLogUtil.i(tag, "executeAsyncImpl " + methodId + " , isExecuting: " + isExecuting + ", appId: " + appId + ", traceId: " + traceId);
        // Every caller is queued; only the first one actually starts the call
        PendingCallback pendingCallback = new PendingCallback(traceId, callback);
        HashMap<String, ArrayList<PendingCallback>> waitingCallbacks = owner.pendingCallbacks;
        ArrayList<PendingCallback> list = waitingCallbacks.get(methodId);
        if (list != null) {
            list.add(pendingCallback);
        } else {
            ArrayList<PendingCallback> newList = new ArrayList<>();
            waitingCallbacks.put(methodId, newList);
            newList.add(pendingCallback);
        }
        if (!isExecuting) {
            // The ResponseCallback is stored under methodId before the action is submitted, so it
            // is already in the map when the action runs on the pool.
            ResponseCallback methodCallback = new ResponseCallback(owner, traceId, methodId);
            innerCallbacks.put(methodId, methodCallback);
            ThreadPoolUtils.executeOnPool(() -> action.invoke(methodCallback));
        }
    }
}
