/*
 * Passes each task the pool rejects, together with the pool, to the static handler of
 * WearThreadPoolExecutor, leaving the outcome to that handler.
 */
package com.android.incallui;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class WearRejectedExecutionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        WearInfoQueryUtils.WearThreadPoolExecutor.onTaskRejected(runnable, threadPoolExecutor);
    }
}
