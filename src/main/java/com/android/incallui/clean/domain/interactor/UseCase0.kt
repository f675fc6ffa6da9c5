package com.android.incallui.clean.domain.interactor

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

/**
 * The asynchronous variants keep a reference to the result callback until the task has run,
 * so the caller must make sure the callback is still valid when it is delivered.
 */
abstract class UseCase0<R> : UseCase<R>() {
    abstract fun run(): R

    /**
     * Runs synchronously on the caller's thread and returns the result directly.
     */
    operator fun invoke(): R = run()
    operator fun invoke(
        scope: CoroutineScope, l: ((R) -> Unit)? = null
    ) {
        // Run and callback both execute on a Default worker thread; an exception from run skips
        // the callback.
        scope.launch(Dispatchers.Default) { run().apply { l?.invoke(this) } }
    }
    operator fun invoke(
        executor: Executor, l: ((R) -> Unit)? = null
    ) = executor.execute(Runnable { run().apply { l?.invoke(this) } })
    operator fun invoke(
        handler: Handler, l: ((R) -> Unit)? = null
    ) {
        handler.post(Runnable { run().apply { l?.invoke(this) } })
    }
}
