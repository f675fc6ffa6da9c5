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

// Observers of these live data hand each value to their block.
fun onPropertyChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onUiStateChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onEventReceived(block: (Any?) -> Unit, value: Any?) = block(value)
fun onFlagChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onStateChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onIgnoreEqualsChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onNonNullChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onSourceChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onValueUpdated(block: (Any?) -> Unit, value: Any?) = block(value)
fun onStatusChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onSettingChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onContentChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onSelectionChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onModeChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onDataChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onInfoChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onItemChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onTargetChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onDistinctChanged(block: (Any?) -> Unit, value: Any?) = block(value)
fun onResultChanged(block: (Any?) -> Unit, value: Any?) = block(value)

/** An observer that only keeps its live data active: the value is not used. */
fun onIgnoredChange(value: Any?) {}
