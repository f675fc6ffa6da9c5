/*
 * Switches an activity window to wide color gamut only when the device declares the WCG 2.0 system
 * feature and the current configuration reports a wide-gamut screen. The feature check runs once,
 * through AppHolder.context, so AppHolder must be set first.
 */
package app.fenlevia.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.util.Log

object WcgUtils {

    private val wcgSupportedLazy = lazy {
        val context = AppHolder.context
        context.packageManager?.hasSystemFeature("oplus.software.display.wcg_2.0_support") ?: false
    }

    fun enableWideColorGamut(activity: Activity) {
        var isWideColorGamut = false
        if (wcgSupportedLazy.value) {
            val context = AppHolder.context
            isWideColorGamut = context.resources.configuration.isScreenWideColorGamut
        }
        Log.d("OplusDisplayUtils", "isSupportWCG: $isWideColorGamut")
        // Otherwise the window keeps its current color mode.
        if (isWideColorGamut) {
            activity.window.colorMode = ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT
        }
    }
}
