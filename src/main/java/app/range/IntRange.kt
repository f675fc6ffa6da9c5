/*
 * A step-1 range in which first > last means empty. All empty ranges are equal and hash to -1, and
 * EMPTY is 1..0.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last
    override fun isEmpty(): Boolean = first > last
    override fun toString(): String = "$first..$last"
    companion object {
        val EMPTY = IntRange(1, 0)
    }
}
