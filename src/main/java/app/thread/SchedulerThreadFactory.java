/*
 * Creates an unstarted thread for each task, every one named schedulerCallBackThread.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class SchedulerThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "schedulerCallBackThread");
    }
}
