/*
 * Models one side of a target size: either a strictly positive pixel count or Undefined. toString
 * prints the bare number for pixels.
 */
package app.size

sealed class Dimension {

    override fun toString(): String {
        return when (this) {
            is Pixels -> px.toString()
            Undefined -> "Dimension.Undefined"
        }
    }

    class Pixels(val px: Int) : Dimension() {

        init {
            // A zero or negative px throws IllegalArgumentException.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) = this === other || other is Pixels && px == other.px
        override fun hashCode() = px
    }

    object Undefined : Dimension()
}
