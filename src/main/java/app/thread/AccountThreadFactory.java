/*
 * Creates an unstarted thread for each task, every one named AcAccountSchedulerThread.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class AccountThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AcAccountSchedulerThread");
    }
}
