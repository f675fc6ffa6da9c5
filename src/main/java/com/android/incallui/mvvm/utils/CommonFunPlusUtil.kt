/*
 * Extension helpers for clamping numbers, detecting the main thread, re-dispatching or toggling
 * LiveData values, and running blocks on a Boolean while returning it.
 */
package com.android.incallui.mvvm.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData

//限制阈值：大于上限返回上限，小于下限返回下限，否则返回自身
// For example：newRadius.limitThreshold(100, 20)
inline fun <reified NUMBER : Number, reified T : Comparable<NUMBER>> T.limitThreshold(maxValue: NUMBER = Int.MAX_VALUE as NUMBER, minValue: NUMBER = Int.MIN_VALUE as NUMBER): NUMBER {
    // For example, 120.limitThreshold(100, 20) gives 100, 10 gives 20, and 50 stays 50.
    return if (this > maxValue) maxValue else if (this < minValue) minValue else this as NUMBER
}
//检查是否是UI线程
fun isAndroidMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
//通知数据更新，避免数据一致导致LiveData不生效
fun <T, LD : MutableLiveData<T>> LD.notify() {
    // Reassigning the same value still dispatches it to active observers.
    value = value
}

fun <T, LD : MutableLiveData<T>> LD.postNotify() {
    postValue(value)
}

inline fun <LD : IgnoreEqualsLiveData<Boolean>> LD.reverseValue() {
    // The value must be non-null here, either set or falling back to defaultValue.
    postValue(value!!.not())
}

inline fun Boolean.onFalse(block: () -> Unit): Boolean {
    if (!this) {
        block()
    }
    return this
}

inline fun Boolean.onTrue(block: () -> Unit): Boolean {
    if (this) {
        block()
    }
    return this
}
