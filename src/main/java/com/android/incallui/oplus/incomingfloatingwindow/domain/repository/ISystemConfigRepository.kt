/*
 * Declares display and layout configuration. Orientation, metrics and night mode are
 * MediatorLiveData values, and screen status is LiveData, so observers react to changes. Pixel
 * sizes, margins and toast offsets are plain values that callers read at the point of use.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.repository

import android.util.DisplayMetrics

import com.android.incallui.mvvm.base.BaseRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData

interface ISystemConfigRepository : BaseRepository {
    /**
     * Typed as a MediatorLiveData subclass, so an implementation can derive it from other LiveData
     * sources.
     */
    val defaultDisplayOrientation: IgnoreEqualsMediatorLiveData<Int>
    val defaultDisplayMetrics: IgnoreEqualsMediatorLiveData<DisplayMetrics>
    val isScreenHeteromorphism: Boolean
    /**
     * Unlike the other observable values, this one is not a mediator type.
     */
    val screenStatus: IgnoreEqualsLiveData<Int>
    val isDefaultDisplayNightModeActive: IgnoreEqualsMediatorLiveData<Boolean>
    /**
     * Paired portrait and landscape values let a caller pick one by the current orientation.
     */
    val naviPortraitViewHeightPx: Int
    val naviLandscapeViewHeightPx: Int
    val naviPortraitViewMaxWidthPx: Int
    val naviLandscapeViewMaxWidthPx: Int
    val naviLandscapeViewMinWidthPx: Int
    val naviLandscapeToastYOffset: Int
    val naviPortraitToastYOffset: Int
    val naviThirdLineViewHeightPx: Int
    val naviViewHorizontalMarginPx: Int
    val defaultViewMaxWidthPx: Int
    val defaultViewSmallHorizontalMarginPx: Int
    val defaultViewLargeHorizontalMarginPx: Int
    val defaultViewMarginTopPx: Int
    val defaultViewMarginTopPxWhenScreeNotHeteromorphism: Int
    val driveModeViewHorizontalMarginPx: Int
    val driveModeToastYOffset: Int
}
