package com.android.incallui.mvvm.bean

/**
 * One entry of the audio-route list: its icon and name (a string, else a string resource),
 * whether it is the current route and whether it can be chosen.
 */
data class AudioModeInfo(
    val audioMode: Int,
    val iconResId: Int,
    val nameString: String? = null,
    val nameStringResId: Int = 0,
    val checkedState: Boolean = false,
    val enableState: Boolean = true
)
