/*
 * Reads screen facts from the system: the status bar height in pixels from the framework dimension
 * status_bar_height, and whether navigation_mode in secure settings equals 2. A missing context or
 * missing resource gives 0 or false.
 */
package app.fenlevia.util

import android.content.Context
import android.provider.Settings

object ScreenUtils {
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        if (context == null || context.resources == null) {
            return 0
        }
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 判断导航模式是否为手势导航（navigation_mode 为 2）
     */
    @JvmStatic
    fun isGestureNavigation(context: Context?): Boolean {
        if (context == null) return false
        return Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0) == 2
    }
}
