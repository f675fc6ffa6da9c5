/*
 * Holds only the Type enum, whose constants carry no data or behaviour.
 */
package tag

/** Where a chat row sits relative to the row above it; the list's item spacing reads it. */
object MessageItemTag {
    enum class Type {
        TOP,
        TIME_MESSAGE,
        DIFFERENT_SOURCE,
        SAME_SOURCE
    }
}
