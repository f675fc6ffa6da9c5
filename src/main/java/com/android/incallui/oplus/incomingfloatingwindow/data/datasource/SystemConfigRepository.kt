/*
 * Exposes display state and floating-window layout sizes to the incoming-call floating window
 * through ISystemConfigRepository. Observable display state (screen status, orientation, night
 * mode and metrics) is taken from ResponsiveConfigRepository when the object is built. Each pixel
 * size is looked up from the dimension resources of defaultUiContext every time it is read.
 * Nothing is cached or computed here, so callers get the resource values as they stand at the
 * moment of the read.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource

import android.util.DisplayMetrics
import com.android.incallui.OplusFeatureOption
import com.android.incallui.R
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.ISystemConfigRepository

/**
 * Holds no mutable state of its own; its only fields are the four LiveData references captured at
 * construction.
 */
class SystemConfigRepository : ISystemConfigRepository {

    /**
     * Captured once when the repository is constructed, so observers attach to whichever object
     * ResponsiveConfigRepository held at that moment; the same holds for the three fields below.
     */
    override val screenStatus: IgnoreEqualsLiveData<Int> = ResponsiveConfigRepository.mScreenStatus

    override val defaultDisplayOrientation: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayOrientation

    override val isDefaultDisplayNightModeActive: IgnoreEqualsMediatorLiveData<Boolean> =
        ResponsiveConfigRepository.isDefaultDisplayNightModeActive

    override val defaultDisplayMetrics: IgnoreEqualsMediatorLiveData<DisplayMetrics> =
        ResponsiveConfigRepository.defaultDisplayMetrics

    /**
     * Like every size getter below, this calls getDimensionPixelSize on each read, which converts
     * the dimension to whole pixels for the current density; for example, a 12dp value at density
     * 2.75 yields 33.
     */
    override val defaultViewLargeHorizontalMarginPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_default_type_large_horizontal_margin
        )

    override val defaultViewMarginTopPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_default_type_top_margin
        )

    /**
     * Alternative to defaultViewMarginTopPx, named for screens without the heteromorphism flag
     * that isScreenHeteromorphism reports.
     */
    override val defaultViewMarginTopPxWhenScreeNotHeteromorphism: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_default_type_not_heteromorphism_top_margin
        )

    override val defaultViewMaxWidthPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_default_type_max_width
        )

    override val defaultViewSmallHorizontalMarginPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_default_type_small_horizontal_margin
        )

    /**
     * The three toast Y offsets (drive mode, navigation landscape and navigation portrait) come
     * from separate prompt dimensions rather than the floating_window group, so they can be tuned
     * apart from the window sizes.
     */
    override val driveModeToastYOffset: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.oplus_penetrated_incoming_call_prompt_y_offset_drive_mode
        )

    override val driveModeViewHorizontalMarginPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_drive_mode_horizontal_margin
        )

    override val naviLandscapeToastYOffset: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.oplus_penetrated_incoming_call_prompt_y_offset_landscape
        )

    /**
     * The landscape, portrait and third-line navigation heights are separate dimensions, so
     * changing one leaves the others untouched.
     */
    override val naviLandscapeViewHeightPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(R.dimen.floating_window_navi_landscape_height)

    override val naviLandscapeViewMaxWidthPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_navi_landscape_type_max_width
        )

    override val naviLandscapeViewMinWidthPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_navi_landscape_type_min_width
        )

    override val naviPortraitToastYOffset: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.oplus_penetrated_incoming_call_prompt_y_offset_portrait
        )

    override val naviPortraitViewHeightPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(R.dimen.floating_window_navi_portrait_height)

    override val naviPortraitViewMaxWidthPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_navi_portrait_max_width
        )

    override val naviThirdLineViewHeightPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_navi_third_line_height
        )

    override val naviViewHorizontalMarginPx: Int
        get() = defaultUiContext.resources.getDimensionPixelSize(
            R.dimen.floating_window_navi_type_horizontal_margin
        )

    /**
     * Read from the OplusFeatureOption flag on each access rather than from resources.
     */
    override val isScreenHeteromorphism: Boolean
        get() = OplusFeatureOption.OPLUS_PHONE_SCREEN_HETEROMORPHISM
}
