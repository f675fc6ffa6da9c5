package com.android.incallui.mvvm.utils

interface IgnoreEqualsLD<T> {
    /**
     * When true, setValue drops values equal to the current one.
     */
    val ignoreEqualsValue: Boolean

    // To ensure non-nullable, typically defined as defaultValue = null,
    // but dependent classes may have other values as initial
    var defaultValue: T?

    fun getValue(): T

    fun setValue(value: T)
}
