/*
 * Pre-draw listener that waits until its resolver can measure the view. At that point it
 * unregisters itself and resumes the suspended size() call with the result.
 */
package app.size

import android.view.ViewTreeObserver
import app.size.ViewSizeResolver.Companion.getSizeOrNull
import app.size.ViewSizeResolver.Companion.removePreDrawListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SizeAwaitListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size2>
) : ViewTreeObserver.OnPreDrawListener {

    var resumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.getSizeOrNull()
        if (size != null) {
            resolver.removePreDrawListener(observer, this)
            // The flag guards against resuming the continuation a second time, which would throw.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        // Returning true lets every frame draw, whether or not a size was found.
        return true
    }
}
