/*
 * Shares coroutine settings: an exception handler that discards uncaught failures and a lazily
 * resolved Default dispatcher.
 */
package app.userinfo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

object CoroutineConfig {
    // exceptions are ignored
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
    }

    private val mainDispatcherSupplier by lazy {
        Dispatchers.Main
    }

    val dispatcher by lazy {
        Dispatchers.Default
    }
}
