/*
 * Runs a callable that yields a TaskResult, either inline in the constructor or on a shared thread
 * pool, stores the outcome once, then posts a DispatchRunnable to the main looper. That runnable
 * passes a non-null value to the success listeners or else the exception to the failure listeners,
 * so listeners run on the main thread; callers add them straight to the public sets.
 */
package com.oplus.anim;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 异步加载器
 *
 */
public final class ResultTask<T> {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet<ResultConsumer<T>> successListeners = new LinkedHashSet<>(1);
    public final LinkedHashSet<ResultConsumer<Throwable>> failureListeners = new LinkedHashSet<>(1);
    /**
     * Volatile because a pool thread writes it and DispatchRunnable reads it on the main thread;
     * null means no outcome yet.
     */
    public volatile TaskResult<T> result = null;


    /**
     * 异步加载数据
     * @param callable 一个可以返回值的异步任务(Runnable不返回值),要耗时操作可以在这里面
     * @param runNow true,直接运行一个Task; false,放到线程池中运行
     */
    public ResultTask(Callable<TaskResult<T>> callable, boolean runNow) {
        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new TaskResult<T>(e));
            }
        }else{
            executor.execute(new ResultFutureTask(callable));
        }
    }

    public ResultTask() {
        // Every call throws NullPointerException; a task needs a callable.
        throw null;
    }

    public final class ResultFutureTask extends FutureTask<TaskResult<T>> {
        public ResultFutureTask(Callable<TaskResult<T>> callable) {
            super(callable);
        }

        @Override
        public final void done() {
            if (isCancelled()) {
                // We don't need to call the listeners.
                return;
            }

            try {
                // get() does not block here since the callable has finished; a callable failure
                // arrives as ExecutionException and that wrapper, not its cause, is what failure
                // listeners receive, unlike the inline path at construction.
                setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new TaskResult<T>(e));
            }
        }
    }

    public final void setResult(TaskResult<T> result) {
        // A second call throws, so each task dispatches exactly one outcome.
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;

        // 把数据发送到主线程
        handler.post(new DispatchRunnable(this));
    }

    private static class DispatchRunnable implements Runnable{
        private ResultTask task;
        DispatchRunnable(ResultTask task){
            this.task = task;
        }
        @Override
        public void run() {
            if (task.result == null) {
                return;
            }

            TaskResult result = task.result;

            // A null value routes to the failure listeners with whatever getException returns.
            if (result.getValue() != null) {
                task.notifySuccessListeners(result.getValue());
            } else {
                task.notifyFailureListeners(result.getException());
            }
        }
    }

    /**
     * 通知数据有结果了，可以更新界面了
     * @param result 要更新的数据
     */
    private void notifySuccessListeners(T result) {
        // Cloning because listeners could be added/removed when running the listeners
        Collection<ResultConsumer<T>> clone = new ArrayList<>(successListeners);
        // Listener changes made during this loop do not alter which listeners this dispatch
        // reaches.
        for (ResultConsumer<T> l : clone) {
            l.onResult(result);
        }
    }

    /**
     * 发送异常消息
     * @param result 异常
     */
    private void notifyFailureListeners(Throwable result) {
        // Cloning because listeners could be added/removed when running the listeners
        Collection<ResultConsumer<Throwable>> clone = new ArrayList<>(failureListeners);
        for (ResultConsumer<Throwable> l : clone) {
            l.onResult(result);
        }
    }
}
