/*
 * Holds one nullable value for data binding and notifies its observers only when set receives a
 * value that is not equal to the current one, compared with equals.
 */
package com.android.incallui.clean.domain.interactor

import androidx.databinding.BaseObservable

/**
 * An observable value for bindings: set notifies the observers when the value changes.
 */
open class LocalObservableField<T>() : BaseObservable() {
    private var value: T? = null

    constructor(value: T?) : this() {
        this.value = value
    }

    fun get(): T? = value

    /**
     * Null counts as a value: setting null over a non-null value notifies, and setting null again
     * does not.
     */
    fun set(value: T?) {
        if (value != this.value) {
            this.value = value
            notifyChange()
        }
    }

    companion object {
        /** Takes a new value from the source this field follows. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onSourceValueChanged(field: LocalObservableField<*>, value: Any?) {
            (field as LocalObservableField<Any?>).set(value)
        }
    }
}
