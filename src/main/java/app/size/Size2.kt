package app.size

/** The size of an image in pixels. */
data class Size2(
    val width: Dimension,
    val height: Dimension,
) {

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both sides Undefined; isUndefined compares against this value by equality.
         */
        val UNDEFINED = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
