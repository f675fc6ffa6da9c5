/*
 * Jobs travel as an id: postDelayed stores the runnable in pendingWork and sends an empty message
 * whose what is that id, and the background thread's handler removes and runs whatever runnable
 * the id holds when the message arrives. postDelayed calls init lazily, and init starts the thread
 * only once.
 */
package app.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One background thread for short deferred jobs. Each job is keyed by an id: posting under an id
 * replaces the job pending under it, so a fixed negative id debounces a burst into one run.
 */
public final class BackgroundWorkHandler {
    public static volatile Handler handler;
    public static final Map<Integer, Runnable> pendingWork = new ConcurrentHashMap<>();
    /** Ids handed out by schedule, counting down below the fixed ids the callers use. */
    public static int nextMessageId = -100;

    private BackgroundWorkHandler() {
    }

    public static synchronized void init() {
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("background_work");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Removing before running means a second message for the same id finds nothing;
                // two posts under one id without a cancel run the newer job at the first delivery.
                Runnable work = pendingWork.remove(msg.what);
                if (work != null) {
                    work.run();
                }
            }
        };
    }

    public static void cancel(int id) {
        Handler h = handler;
        if (h != null) {
            h.removeMessages(id);
        }
        pendingWork.remove(id);
    }

    public static void postDelayed(int id, long delayMillis, Runnable work) {
        if (handler == null) {
            init();
        }
        pendingWork.put(id, work);
        handler.sendEmptyMessageDelayed(id, delayMillis);
    }

    public static void schedule(Runnable work, long delayMillis) {
        int id;
        synchronized (BackgroundWorkHandler.class) {
            // Pre-decrement under the class lock, so the first id is -101, then -102, each unique
            // and below -100.
            id = --nextMessageId;
        }
        postDelayed(id, delayMillis, work);
    }
}
