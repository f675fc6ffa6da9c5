/*
 * Wraps a three-argument run in four call styles: the plain invoke returns the result directly.
 * The coroutine, Handler and Executor overloads run it asynchronously and pass the result to an
 * optional callback, or drop it when the callback is null.
 */
package com.android.incallui.clean.domain.interactor

import android.os.Handler
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class UseCase3<P1, P2, P3, R> : UseCase<R>() {
    abstract fun run(params1: P1, params2: P2, params3: P3): R

    operator fun invoke(params1: P1, params2: P2, params3: P3): R {
        return run(params1, params2, params3)
    }

    operator fun invoke(
        params1: P1,
        params2: P2,
        params3: P3,
        scope: CoroutineScope,
        callback: ((R) -> Unit)? = null
    ) {
        // Both run and the callback execute on a Default dispatcher thread, so a callback that
        // updates views must switch threads itself.
        scope.launch(Dispatchers.Default) {
            val result = run(params1, params2, params3)
            callback?.invoke(result)
        }
    }

    operator fun invoke(
        params1: P1,
        params2: P2,
        params3: P3,
        handler: Handler,
        callback: ((R) -> Unit)? = null
    ) {
        // Runs on the handler's looper thread, so a main-thread handler blocks the UI while run
        // executes.
        handler.post {
            val result = run(params1, params2, params3)
            callback?.invoke(result)
        }
    }

    operator fun invoke(
        params1: P1,
        params2: P2,
        params3: P3,
        executor: Executor,
        callback: ((R) -> Unit)? = null
    ) {
        // The executor alone decides which thread runs the work and the callback.
        executor.execute {
            val result = run(params1, params2, params3)
            callback?.invoke(result)
        }
    }
}
