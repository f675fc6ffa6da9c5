package ui.frame

import fc.f_2
import fc.g_2

/**
 * A Runnable wrapper, so the dispatcher call can be posted to a Handler and removed again by
 * RemoveCallbackAction.
 */
class DispatchTask(
    dispatcher: g_2,
    dispatchContext: MainThreadDispatcher
) : Runnable {

    val dispatcher: f_2 = dispatcher
    val dispatchContext: MainThreadDispatcher = dispatchContext

    override fun run() {
        val unit = Unit
        dispatcher.l(dispatchContext, unit)
    }

}
