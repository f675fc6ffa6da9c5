/*
 * Runs each block through Handler.post. If the handler's looper has quit, post returns false and
 * the block is dropped.
 */
package ui.frame

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutine blocks to the given handler's thread.
 */
class MainThreadDispatcher(val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
