/*
 * Holds the wear query entry point and the handler for a query its thread pool refuses; that
 * handler logs a warning and does not retry.
 */
package com.android.incallui;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Queries the paired wearable's state for the call screen. Only BackgroundTask id 1 calls it, and
 * nothing starts that id; the query itself is not in the tree, so this does nothing.
 */
public final class WearInfoQueryUtils {
    public static void queryWearInfo(Context context) {
    }

    /** The pool of the wear queries. */
    public static final class WearThreadPoolExecutor {
        /** A query the full pool cannot take is dropped: the next query asks again. */
        public static void onTaskRejected(Runnable runnable, ThreadPoolExecutor executor) {
            // The runnable and the executor are logged through their toString, so the log records
            // the pool's state at the moment of refusal.
            Log.w("WearInfoQueryUtils", "wear query rejected: " + runnable + ", pool " + executor);
        }
    }
}
