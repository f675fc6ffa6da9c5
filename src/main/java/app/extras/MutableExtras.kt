/*
 * Writable Extras whose map starts with the entries of initialExtras and stores values by typed
 * key.
 */
package app.extras

import app.extras.Extras.ExtraKey

class MutableExtras(initialExtras: Extras = Extras.EmptyExtras) : Extras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T : Any?> get(key: ExtraKey<T>): T? {
        // The cast is unchecked, but set stores only a T under an ExtraKey<T>.
        @Suppress("UNCHECKED_CAST")
        return map.get(key) as T?
    }

    operator fun <T : Any?> set(key: ExtraKey<T>, v: T) {
        map.set(key, v)
    }
}
