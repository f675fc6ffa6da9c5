/*
 * The T : Any bound keeps nullable types out of the type argument. The companion relay is callable
 * from Java as a static method.
 */
package com.android.incallui.mvvm.utils

import androidx.lifecycle.MutableLiveData

/**
 * A live event whose values are never null; its observers hand each value to their block.
 */
class SingleNonNullLiveEvent<T : Any> : MutableLiveData<T>() {
    companion object {
        @JvmStatic
        fun onEventChanged(block: (Any?) -> Unit, value: Any?) = block(value)
    }
}
