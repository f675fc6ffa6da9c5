/*
 * Scope on the Default dispatcher that discards uncaught exceptions; each coroutineContext read
 * creates a fresh SupervisorJob.
 */
package app.userinfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object IoScope: CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() +
                CoroutineConfig.dispatcher +
                CoroutineConfig.exceptionHandler
}
