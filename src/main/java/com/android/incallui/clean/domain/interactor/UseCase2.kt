/*
 * Two-argument counterpart of the same pattern. The plain invoke calls run(p1, p2) synchronously,
 * while the other forms schedule it on a coroutine scope, Executor or Handler and pass the result
 * to the optional callback on whichever thread did the work.
 */
package com.android.incallui.clean.domain.interactor

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

abstract class UseCase2<P1, P2, R> : UseCase<R>() {

    abstract fun run(p1: P1, p2: P2): R

    operator fun invoke(p1: P1, p2: P2): R = run(p1, p2)

    operator fun invoke(
        p1: P1,
        p2: P2,
        scope: CoroutineScope,
        l: ((R) -> Unit)? = null
    ) {
        // If run throws, the callback is skipped and the exception goes to the scope.
        scope.launch(Dispatchers.Default) { run(p1, p2).apply { l?.invoke(this) } }
    }

    operator fun invoke(
        p1: P1,
        p2: P2,
        executor: Executor,
        l: ((R) -> Unit)? = null
    ) = executor.execute { run(p1, p2).apply { l?.invoke(this) } }

    operator fun invoke(
        p1: P1,
        p2: P2,
        handler: Handler,
        l: ((R) -> Unit)? = null
    ) {
        // Both run and the callback execute on the Handler's looper thread.
        handler.post { run(p1, p2).apply { l?.invoke(this) } }
    }
}
