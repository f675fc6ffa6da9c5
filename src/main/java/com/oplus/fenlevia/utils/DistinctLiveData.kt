/*
 * MutableLiveData variant in which each constructor picks one behaviour: either dropping repeated
 * values, or falling back to a default while the held value is null.
 */
package com.oplus.fenlevia.utils

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * 未设置过值时，[getValue] 返回构造函数中提供的默认值。
 * 当 distinct 为 true 时，[setValue] 会丢弃与当前值相同的数据，只接收新的数据。
 */
@Suppress("unused", "BooleanMethodIsAlwaysInverted")
class DistinctLiveData<T>(private val distinct: Boolean) : MutableLiveData<T>() {

    private var defaultValue: T? = null

    @JvmOverloads
    constructor(defaultValue: T? = null) : this(false) {
        this.defaultValue = defaultValue
        super.setValue(defaultValue)
    }

    override fun getValue(): T? {
        // Because null falls back here, setting null on an instance built with a default makes
        // later reads return that default again.
        return super.getValue() ?: defaultValue
    }

    override fun postValue(value: T?) {
        super.postValue(value)
    }

    @MainThread
    override fun setValue(value: T?) {
        if (distinct && value == this.value) return
        super.setValue(value)
    }

}
