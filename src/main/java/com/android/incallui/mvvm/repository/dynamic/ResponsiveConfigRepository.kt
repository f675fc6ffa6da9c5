/*
 * Keeps the default display's screen status, orientation, night mode and metrics in process-wide
 * live data. onConfigurationChanged reads all of them from the default display's UI context, and
 * updateScreenStatus lets the status be pushed on its own.
 */
package com.android.incallui.mvvm.repository.dynamic

import android.content.res.Configuration
import android.util.DisplayMetrics
import com.android.incallui.OplusInCallApp
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import uiconfig.ResponsiveUiConfig

/**
 * The default display's configuration as live data: screen (fold) status, orientation, night mode
 * and metrics, renewed on each configuration change.
 */
object ResponsiveConfigRepository {
    /**
     * Stored when the responsive kit reports no screen status.
     */
    const val SCREEN_STATUS_UNKNOWN = -1

    val mScreenStatus = IgnoreEqualsLiveData(SCREEN_STATUS_UNKNOWN, true)

    val defaultDisplayOrientation =
        IgnoreEqualsMediatorLiveData(Configuration.ORIENTATION_PORTRAIT, true)

    val isDefaultDisplayNightModeActive = IgnoreEqualsMediatorLiveData(false, true)

    val defaultDisplayMetrics = IgnoreEqualsMediatorLiveData(DisplayMetrics(), true)

    /** Reads the default display's configuration again. */
    @JvmStatic
    fun onConfigurationChanged() {
        val context = OplusInCallApp.getDefaultDisplayUiContext()
        val resources = context.resources
        val configuration = resources.configuration
        // The responsive kit's screen status of this configuration, by its order (folded first: 0).
        mScreenStatus.value = ResponsiveUiConfig(context).screenStatus.value?.ordinal ?: SCREEN_STATUS_UNKNOWN
        defaultDisplayOrientation.postValue(configuration.orientation)
        isDefaultDisplayNightModeActive.postValue(configuration.isNightModeActive)
        // A copy is posted, so the stored value does not change along with the resources' own
        // metrics object.
        defaultDisplayMetrics.postValue(DisplayMetrics().apply { setTo(resources.displayMetrics) })
    }

    /** The device's screen (fold) status changed. */
    @JvmStatic
    fun updateScreenStatus(status: Int) {
        mScreenStatus.postValue(status)
    }
}
