/*
 * Supplies a target Size2, possibly suspending until it is known.
 */
package app.size

interface SizeResolver {

    suspend fun size(): Size2
}
