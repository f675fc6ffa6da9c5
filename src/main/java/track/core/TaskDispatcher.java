/*
 * Starts one looper thread on the first use of Holder.instance and keeps a handler for posting
 * tracking work to it.
 */
package track.core;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

/**
 * The tracking thread. Tasks posted before its handler exists wait in pendingTasks.
 */
public final class TaskDispatcher {
    public Handler handler;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public static final class Holder {
        public static final TaskDispatcher instance = new TaskDispatcher();
    }

    private TaskDispatcher() {
        HandlerThread thread = new HandlerThread("OplusTrack");
        thread.start();
        // getLooper waits until the new thread's looper exists.
        Handler ready = new Handler(thread.getLooper());
        // Setting the handler and posting pendingTasks in list order happen together under the
        // instance lock. The list is then cleared so that no task is posted twice.
        synchronized (this) {
            handler = ready;
            for (Runnable task : pendingTasks) {
                ready.post(task);
            }
            pendingTasks.clear();
        }
    }
}
