/*
 * Runs a block on the IO dispatcher in a new scope that each call creates and nothing keeps or
 * cancels.
 */
package app.fenlevia.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CoroutineUtils {
    fun launchInNotMain(action: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            action()
        }
    }
}
