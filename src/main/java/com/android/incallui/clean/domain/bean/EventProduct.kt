/*
 * Wraps a value that can be taken only once: get returns it on the first call and null afterwards.
 */
package com.android.incallui.clean.domain.bean

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Is Event need one-time consume
 */
abstract class EventProduct<P>(private val product: P) {

    private val isConsumed = AtomicBoolean(false)


    override fun equals(other: Any?): Boolean {

        return other === this || other is EventProduct<*> &&  other.isConsumed.get() == this.isConsumed.get() && other.product == this.product
    }

    /**
     * compareAndSet makes the first get win, so concurrent callers never both receive the product.
     */
    fun get(): P? = if (isConsumed.compareAndSet(false, true)) product else null


    override fun hashCode(): Int {
        var result = product?.hashCode() ?: 0
        // The consumed flag is part of the hash, so an instance's hash changes after its first
        // get.
        result = 31 * result + isConsumed.get().hashCode()
        return result
    }
}
