/*
 * Coroutine context element stored under the CoroutineExceptionHandler key, so adding it to a
 * context takes that context's handler slot.
 */
package ui.frame

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any = this
     override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
