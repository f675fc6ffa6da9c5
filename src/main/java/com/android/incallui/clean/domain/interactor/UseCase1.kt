/*
 * Wraps a one-argument operation, run(p1), so callers can call it directly for an inline result or
 * hand it to a coroutine scope, an Executor or a Handler. The asynchronous forms do the work there
 * and pass the result to the optional callback on that same thread.
 */
package com.android.incallui.clean.domain.interactor

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

abstract class UseCase1<P1, R> : UseCase<R>() {
    abstract fun run(p1: P1): R

    operator fun invoke(p1: P1): R = run(p1)

    operator fun invoke(
        p1: P1, scope: CoroutineScope, l: ((R) -> Unit)? = null
    ) {
        // The callback runs on a Default-dispatcher thread, not on the caller's thread.
        scope.launch(Dispatchers.Default) { run(p1).apply { l?.invoke(this) } }
    }

    operator fun invoke(
        p1: P1, executor: Executor, l: ((R) -> Unit)? = null
    ) = executor.execute { run(p1).apply { l?.invoke(this) } }

    operator fun invoke(
        p1: P1, handler: Handler, l: ((R) -> Unit)? = null
    ) {
        handler.post { run(p1).apply { l?.invoke(this) } }
    }
}
