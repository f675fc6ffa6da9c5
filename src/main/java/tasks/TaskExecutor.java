/*
 * A single eagerly created instance serves every caller, so a task that blocks delays every task
 * queued after it.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for small context tasks, run in the order they are queued.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * If a task throws, the executor replaces its dead thread for the tasks that follow.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
