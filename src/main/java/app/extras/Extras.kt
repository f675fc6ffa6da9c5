/*
 * Typed key-value bag in which ExtraKey<T> fixes each value's type, and EmptyExtras always returns
 * null.
 */
package app.extras

abstract class Extras {
    internal val map = mutableMapOf<ExtraKey<*>, Any?>()

    abstract operator fun <T> get(key: ExtraKey<T>): T?

    interface ExtraKey<T>

    object EmptyExtras : Extras() {
        override fun <T : Any?> get(key: ExtraKey<T>): T? = null
    }
}
