/*
 * Pairs a fragment type flag with mutable visibility, starting hidden.
 */
package com.android.incallui.mvvm.usecase

data class CallFragmentState(
    val callFragmentType: Int,
    var visible: Boolean = false,
)
