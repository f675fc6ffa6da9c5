/*
 * Describes a floating-window button: its day and night icons, a description, fade animations, and
 * what a press does.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

import com.android.incallui.R

interface FloatingWindowButtonBehavior : ViewUserAction {
    /**
     * Both animation defaults ignore their behavior argument.
     */
    fun getViewEnterAnimation(behavior: FloatingWindowButtonBehavior?): Int = R.anim.floating_window_button_fade_in

    fun getViewExitAnimation(behavior: FloatingWindowButtonBehavior?): Int = R.anim.floating_window_button_fade_away

    val imageRes: Int
    val imageResNight: Int

    /** What a press on the button does, for its description. */
    val descriptionRes: Int

    /**
     * Returns imageResNight only when isNightMode is true.
     */
    fun getImageRes(isNightMode: Boolean): Int = if (isNightMode) imageResNight else imageRes
}
