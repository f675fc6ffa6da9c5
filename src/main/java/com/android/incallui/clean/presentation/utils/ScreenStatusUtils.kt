/*
 * Answers device-display questions for the call screens; isDisplayOfDragonfly asks the platform
 * feature config manager whether the named feature is present, and asks again on every call.
 */
package com.android.incallui.clean.presentation.utils

import com.oplus.content.OplusFeatureConfigManager

/**
 * Kinds of display the call screens adapt to.
 */
object ScreenStatusUtils {
    private const val FEATURE_DRAGONFLY_DISPLAY = "oplus.hardware.display.dragonfly"

    /** Whether this device is a flip phone with an outer (cover) display. */
    @JvmStatic
    fun isDisplayOfDragonfly(): Boolean =
        OplusFeatureConfigManager.getInstance().hasFeature(FEATURE_DRAGONFLY_DISPLAY)
}
