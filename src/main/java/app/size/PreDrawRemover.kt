/*
 * Cancellation handler for a size wait. Whatever the cause, it detaches the pre-draw listener, so
 * a cancelled wait does not keep receiving draw callbacks.
 */
package app.size

import android.view.ViewTreeObserver
import app.size.ViewSizeResolver.Companion.removePreDrawListener

internal class PreDrawRemover(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val preDrawListener: SizeAwaitListener
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        resolver.removePreDrawListener(observer, preDrawListener)
    }
}
