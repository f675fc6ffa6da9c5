/*
 * One-argument function that, invoked with a Throwable or null, removes pending posts of callback
 * from the owner's handler.
 */
package ui.frame

import kotlin.jvm.internal.Lambda

class RemoveCallbackAction(
    val owner: MainThreadDispatcher,
    callback: DispatchTask
) : Lambda<Any>(1), Function1<Any?, Any> {

    val callback: Runnable = callback

    override fun invoke(o: Any?): Any {
        o as Throwable?

        owner.handler.removeCallbacks(callback)

        return Unit
    }
}
