/*
 * Returns the size given at construction without suspending. Two resolvers are equal when their
 * sizes are equal.
 */
package app.size

class FixedSizeResolver(
    private val size: Size2,
) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?) = this === other ||
        other is FixedSizeResolver &&
        size == other.size

    override fun hashCode() = size.hashCode()
}
