/*
 * Resolves to a square whose side is the larger display dimension. For example, a 1080×2400
 * display gives 2400×2400. Two resolvers are equal when their contexts are equal.
 */
package app.size

import android.content.Context

class ScreenSizeResolver(
    private val context: Context,
) : SizeResolver {

    override suspend fun size(): Size2 {
        val metrics = context.resources.displayMetrics
        val size = Dimension.Pixels(maxOf(metrics.widthPixels, metrics.heightPixels))
        return Size2(size, size)
    }

    override fun equals(other: Any?) = this === other ||
        other is ScreenSizeResolver &&
        context == other.context

    override fun hashCode() = context.hashCode()
}
