// Stand-in for the vendor animation library's task result, as lottie's LottieResult: a value or the exception that stopped it.
package com.oplus.anim;

public final class TaskResult<V> {
    private final V value;
    private final Throwable exception;

    public TaskResult(V value) {
        this.value = value;
        this.exception = null;
    }

    public TaskResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }

    public V getValue() {
        return value;
    }

    public Throwable getException() {
        return exception;
    }
}
