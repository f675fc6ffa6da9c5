/*
 * Provides a lazily created process-wide instance holding a main-thread Handler, a background
 * HandlerThread with its own Handler, and a thread pool. postToWorker and postToMain create their
 * handler on first use and post the runnable with no delay, so callers need no setup step before
 * posting.
 */
package app.fenlevia.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    public static ThreadUtils instance;
    public Object executor;
    public Object mainHandler;
    public Object workerHandler;
    public Object workerThread;

    public ThreadUtils(int i) {
        // Mode 1 only allocates the collections; any other mode sets up handlers and the pool
        if (i != 1) {
            ensureMainHandler();
            ensureWorkerThread();
            // The pool keeps 4 core threads, may grow to 32, and lets idle extra threads end after
            // 5 seconds; because the deque is unbounded, tasks queue up instead of starting
            // threads beyond the core 4.
            this.executor = new ThreadPoolExecutor(4, 32, 5, TimeUnit.SECONDS, new LinkedBlockingDeque());
            return;
        }
        this.mainHandler = new android.util.ArrayMap<>();
        this.workerHandler = new android.util.ArrayMap<>();
        this.workerThread = new android.util.ArrayMap<>();
        this.executor = new android.util.ArraySet[32];
    }

    /**
     * The shared instance is built with mode 0, so it always gets the handlers and the pool.
     */
    public static synchronized ThreadUtils getInstance() {
        ThreadUtils threadUtils;
        synchronized (ThreadUtils.class) {
            if (instance == null) {
                instance = new ThreadUtils(0);
            }
            threadUtils = instance;
        }
        return threadUtils;
    }

    public final void ensureMainHandler() {
        if (((Handler) this.mainHandler) == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public final void ensureWorkerThread() {
        if (((HandlerThread) this.workerThread) == null) {
            // The thread is started before getLooper is read, since its looper exists only once
            // the thread is running.
            this.workerThread = new HandlerThread("thread_utils");
            ((HandlerThread) this.workerThread).start();
            this.workerHandler = new Handler(((HandlerThread) this.workerThread).getLooper());
        }
    }

    public final void postToWorker(Runnable runnable) {
        ensureWorkerThread();
        ((Handler) this.workerHandler).postDelayed(runnable, 0);
    }

    public final void postToMain(Runnable runnable) {
        ensureMainHandler();
        ((Handler) this.mainHandler).postDelayed(runnable, 0);
    }
}
