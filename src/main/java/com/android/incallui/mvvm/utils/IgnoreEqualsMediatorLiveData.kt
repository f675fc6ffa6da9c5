/*
 * Adds equality filtering and a fallback default to MediatorLiveData, and builds mapped live data
 * on it. transformNonNullMap seeds its result with the mapped current source value, then keeps it
 * updated while the result has active observers.
 */
package com.android.incallui.mvvm.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A MediatorLiveData that can drop values equal to the current one and reads defaultValue while
 * nothing is set, like IgnoreEqualsLiveData.
 */
open class IgnoreEqualsMediatorLiveData<T>(override val ignoreEqualsValue: Boolean = false) :
    MediatorLiveData<T>(), IgnoreEqualsLD<T> {

    constructor(defaultValue: T, ignoreEquals: Boolean = false) : this(ignoreEquals) {
        this.defaultValue = defaultValue
        super.setValue(defaultValue)
    }

    /**
     * The secondary constructor's body runs after this initializer, so the default it stores is
     * not reset to null.
     */
    override var defaultValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = (super.getValue() ?: defaultValue) as T

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        // The check uses getValue(), so a value equal to the default is dropped even before
        // anything is set. Posted values reach this setValue on the main thread and are filtered
        // too.
        if (ignoreEqualsValue && getValue() == value) {
            return
        }
        super.setValue(value)
    }
}

/**
 * A live data of this one's values mapped by mapper; null source values are skipped.
 */
fun <X, Y> LiveData<X>.transformNonNullMap(
    ignoreEquals: Boolean = true,
    mapper: (X) -> Y
): IgnoreEqualsMediatorLiveData<Y> {
    val source = this
    val result = source.value?.let { IgnoreEqualsMediatorLiveData(mapper(it), ignoreEquals) }
        ?: IgnoreEqualsMediatorLiveData(ignoreEquals)
    result.addSource(source) { value ->
        if (value != null) {
            result.value = mapper(value)
        }
    }
    return result
}
