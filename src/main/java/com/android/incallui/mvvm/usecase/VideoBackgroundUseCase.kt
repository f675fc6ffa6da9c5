/*
 * Three static relays that call the given block with the value. Java callers can reach them
 * without going through INSTANCE.
 */
package com.android.incallui.mvvm.usecase

/**
 * The video background's observers: each hands the changed value to its block.
 */
object VideoBackgroundUseCase {
    @JvmStatic
    fun onVideoStateChanged(block: (Any?) -> Unit, value: Any?) = block(value)

    @JvmStatic
    fun onBackgroundChanged(block: (Any?) -> Unit, value: Any?) = block(value)

    @JvmStatic
    fun onBackgroundTypeChanged(block: (Any?) -> Unit, value: Any?) = block(value)
}
