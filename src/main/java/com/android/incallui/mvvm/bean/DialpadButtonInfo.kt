package com.android.incallui.mvvm.bean

/**
 * One key of the in-call dialpad: its digit or symbol, the letters under it, or an icon instead.
 */
data class DialpadButtonInfo(
    val numberChar: Char,
    val letterStr: String? = null,
    val iconRes: Int? = null,
    val contentDescription: String? = null,
    val showLetterSpace: Boolean = letterStr != null,
    val showNumberSpace: Boolean = iconRes == null
)
