/*
 * Wraps WindowManager.LayoutParams so that equality and hashing use only height, width, gravity
 * and windowAnimations.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

import android.view.WindowManager

data class WindowLayoutParams(
    val layoutParams: WindowManager.LayoutParams
) {
    /**
     * Fields such as x, y or flags are ignored, so params that differ only there compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is WindowLayoutParams) {
            (other === this) || (other.layoutParams.height == layoutParams.height &&
                    other.layoutParams.width == layoutParams.width &&
                    other.layoutParams.gravity == layoutParams.gravity &&
                    other.layoutParams.windowAnimations == layoutParams.windowAnimations)
        } else {
            false
        }
    }

    /**
     * Uses the same four fields as equals, so equal wrappers always hash equally.
     */
    override fun hashCode(): Int {
        var result = layoutParams.height.hashCode()
        result = result * 31 + layoutParams.width.hashCode()
        result = result * 31 + layoutParams.gravity.hashCode()
        result = result * 31 + layoutParams.windowAnimations.hashCode()
        return result
    }
}
