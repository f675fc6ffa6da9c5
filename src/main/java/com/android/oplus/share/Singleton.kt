/*
 * Lazily builds one instance per Singleton object on the first get, under a lock on that object.
 */
package com.android.oplus.share

abstract class Singleton<T> {
    var mInstance: T? = null

    abstract fun create(): T?

    open fun get(): T? {
        synchronized(this) {
            // A null result from create is not cached, so the next get calls create again.
            if (this.mInstance == null) {
                this.mInstance = create()
            }
            return this.mInstance
        }
    }
}
