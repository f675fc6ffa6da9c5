/*
 * Main-thread helpers: a Handler on the main looper, created on first use, backs delayed posting,
 * and a check compares the main looper with the caller's.
 */
package com.android.incallui.oplus.share;

import android.os.Handler;
import android.os.Looper;

import com.android.incallui.Log;

public final class ThreadUtil {
    private static final String TAG = "ThreadUtil";
    private static volatile Handler mMainThreadHandler = null;

    private ThreadUtil() {
    }

    public static Handler getUiThreadHandler() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mMainThreadHandler;
    }

    public static boolean isOnMainThread() {
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        // Logs the result on every call.
        Log.i(TAG, "isOnMainInCallUiThread  = " + isMainThread);
        return isMainThread;
    }

    /**
     * delayTime is in milliseconds, as Handler.postDelayed takes it.
     */
    public static void postDelayedOnUiThread(Runnable runnable, long delayTime) {
        getUiThreadHandler().postDelayed(runnable, delayTime);
    }
}
