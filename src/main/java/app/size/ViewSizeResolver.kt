/*
 * Works out a view's target size for the size package. When the view can already be measured,
 * size() returns at once. Otherwise it suspends and registers a SizeAwaitListener on the view's
 * ViewTreeObserver. That listener retries before each draw and resumes the call once a size
 * exists. A PreDrawRemover detaches the listener if the caller cancels. The companion exposes the
 * private measuring function and the listener removal as extensions for those two helper classes.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    /**
     * When true, the padding on each axis is taken off the result.
     */
    val subtractPadding: Boolean get() = true

    override suspend fun size(): Size2 {
        val size = getSizeOrNull()
        if (size != null) return size

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = SizeAwaitListener(
                resolver = this,
                observer = viewTreeObserver,
                continuation = continuation
            )
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            continuation.invokeOnCancellation(PreDrawRemover(this, viewTreeObserver, preDrawListener))
        }
    }

    private fun getSizeOrNull(): Size2? {
        // WRAP_CONTENT yields Undefined. Otherwise the layout parameter minus padding is used if
        // positive, else the measured size minus padding if positive, else null. For example,
        // MATCH_PARENT (-1) with width 300 and padding 20 gives -21, which falls through to 280.
        fun dimensionFromLayoutParam(param: Int, size: Int, padding: Int): Dimension? {
            return when (param) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                else -> (param - padding).takeIf { it > 0 }?.let { Dimension.Pixels(it) }
                    ?: (size - padding).takeIf { it > 0 }?.let { Dimension.Pixels(it) }
            }
        }

        // A view without layout params is treated as -1, the MATCH_PARENT value. A null on either
        // axis makes the whole result null.
        val width = dimensionFromLayoutParam(
            param = view.layoutParams?.width ?: -1,
            size = view.width,
            padding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        ) ?: return null

        val height = dimensionFromLayoutParam(
            param = view.layoutParams?.height ?: -1,
            size = view.height,
            padding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        ) ?: return null

        return Size2(width, height)
    }

    companion object {

        fun ViewSizeResolver<*>.getSizeOrNull() = getSizeOrNull()

        fun ViewSizeResolver<*>.removePreDrawListener(
            observer: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener,
        ) {
            // An observer that is no longer alive cannot be used, so the listener is removed from
            // the view's current observer instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
    }
}
