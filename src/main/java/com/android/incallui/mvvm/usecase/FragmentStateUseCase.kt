/*
 * Flips visibility in place and returns the same instance, not a copy.
 */
package com.android.incallui.mvvm.usecase

/**
 * 状态翻转
 */
fun CallFragmentState.reserveVisible(): CallFragmentState {
    this.visible = !this.visible
    return this
}
