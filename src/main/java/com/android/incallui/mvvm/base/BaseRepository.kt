/*
 * A common start hook for in-call data sources; the default does nothing.
 */
package com.android.incallui.mvvm.base

/**
 * A source of in-call data; setUp starts it (most repositories need nothing started).
 */
interface BaseRepository {
    fun setUp() {}
}
