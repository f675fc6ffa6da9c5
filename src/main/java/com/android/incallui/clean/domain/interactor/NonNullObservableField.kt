/*
 * Binding-observable value that can never be null; set replaces it and calls notifyChange only
 * when the new value is not equal to the old one.
 */
package com.android.incallui.clean.domain.interactor

import androidx.databinding.BaseObservable

/**
 * An observable value for bindings that always holds a value.
 */
open class NonNullObservableField<T : Any>(private var value: T) : BaseObservable() {

    fun get(): T = value

    fun set(value: T) {
        if (value != this.value) {
            this.value = value
            notifyChange()
        }
    }
}
