/*
 * Lazily creates one process-wide cached thread pool; double-checked locking on a volatile field
 * ensures concurrent initExecutor calls build a single pool.
 */
package util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public final class ExecutorHolder {

    public static volatile ExecutorService executor;

    public static final Object lock = new Object();

    public static void initExecutor() {
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
    }
}
