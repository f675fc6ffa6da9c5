/*
 * Runnable that resumes a waiting continuation with Unit, passing dispatchContext as the
 * dispatcher so the resumed code runs on the current thread without a second dispatch.
 */
package ui.frame

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

class DispatchTask(
    dispatcher: CancellableContinuation<Unit>,
    dispatchContext: MainThreadDispatcher
) : Runnable {

    val dispatcher: CancellableContinuation<Unit> = dispatcher
    val dispatchContext: MainThreadDispatcher = dispatchContext

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        val unit = Unit
        with(dispatcher) { dispatchContext.resumeUndispatched(unit) }
    }

}
