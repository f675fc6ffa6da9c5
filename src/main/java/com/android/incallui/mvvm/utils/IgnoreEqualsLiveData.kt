package com.android.incallui.mvvm.utils

import androidx.lifecycle.MutableLiveData

//Note: Not specifying a value will initially be equivalent to a defined value
open class IgnoreEqualsLiveData<T>(override val ignoreEqualsValue: Boolean = false) :
    MutableLiveData<T>(), IgnoreEqualsLD<T> {

    constructor(defaultValue: T, ignoreEquals: Boolean = false) : this(ignoreEquals) {
        this.defaultValue = defaultValue
        super.setValue(defaultValue)
    }

    override var defaultValue: T? = null

    /** Falls back to defaultValue when no value has been set */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = (super.getValue()?: defaultValue) as T

    /**
     * Posting skips the equality check, so equal values still reach observers.
     */
    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        // Compares against the fallback value, so setting defaultValue while nothing is set is
        // also dropped.
        if (ignoreEqualsValue && getValue() == value) {
            return
        }
        super.setValue(value)
    }
}
