/*
 * Owns one looper thread, created once through the lazy Holder, and a handler for posting
 * statistics work to it.
 */
package stats;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

/**
 * The statistics thread. Tasks handed over before its handler exists wait in pendingTasks under
 * their message type.
 */
public final class StatsWorker {
    public static final int messageType = 1;
    public Handler handler;
    public final SparseArray<PendingTask> pendingTasks = new SparseArray<>();

    public static final class Holder {
        /**
         * The JVM creates INSTANCE once, on the first access to Holder, even when several threads
         * race for it.
         */
        public static final StatsWorker INSTANCE = new StatsWorker();
    }

    public static final class PendingTask {
        public final Runnable task;

        public PendingTask(Runnable task) {
            this.task = task;
        }
    }

    private StatsWorker() {
        HandlerThread thread = new HandlerThread("OplusTrack-Stats");
        thread.start();
        // getLooper blocks until the started thread has prepared its looper.
        Handler ready = new Handler(thread.getLooper());
        synchronized (this) {
            handler = ready;
            // Under the instance lock, waiting tasks are posted in ascending key order. The queue
            // is then cleared so that no task is posted twice.
            for (int i = 0; i < pendingTasks.size(); i++) {
                ready.post(pendingTasks.valueAt(i).task);
            }
            pendingTasks.clear();
        }
    }
}
