/*
 * Exposes the floating incoming-call window's system settings from the repository to callers.
 * Screen orientation, screen status, display metrics and night mode are offered as observable live
 * data. Layout sizes in pixels for the default, drive-mode and navigation views are offered as
 * plain values. The class adds no logic of its own: every member hands out what the repository
 * provides.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.usecase

import android.util.DisplayMetrics

import com.android.incallui.clean.domain.usecase.BaseUseCases
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.ISystemConfigRepository

class SystemConfigUseCases(private val repository: ISystemConfigRepository): BaseUseCases(repository) {
    /**
     * The four live-data objects are read once, at construction, and stored. Every observer
     * therefore shares the instances the repository held at that moment; anything the repository
     * assigns later is not seen here.
     */
    private val _screenOrientation =
        repository.defaultDisplayOrientation
    private val _screenStatus= repository.screenStatus
    private val _displayMetrics = repository.defaultDisplayMetrics
    private val _isNightModeActive = repository.isDefaultDisplayNightModeActive

    val screenOrientation: IgnoreEqualsMediatorLiveData<Int>
        get() = _screenOrientation
    val screenStatus: IgnoreEqualsLiveData<Int>
        get() = _screenStatus
    val displayMetrics: IgnoreEqualsMediatorLiveData<DisplayMetrics>
        get() = _displayMetrics
    val isNightModeActive: IgnoreEqualsMediatorLiveData<Boolean>
        get() = _isNightModeActive

    /**
     * From here on, each getter reads the repository again on every access, with no caching, so
     * callers always get the repository's current value.
     */
    val isScreenHeteromorphism: Boolean
        get() = repository.isScreenHeteromorphism
    val defaultViewTopMargin: Int
        get() = repository.defaultViewMarginTopPx
    /**
     * Both top margins pass through unchanged; this class does not choose between them based on
     * isScreenHeteromorphism.
     */
    val defaultViewTopMarginWhenScreeNotHeteromorphism: Int
        get() = repository.defaultViewMarginTopPxWhenScreeNotHeteromorphism

    val defaultViewMaxWidth: Int
        get() = repository.defaultViewMaxWidthPx

    val defaultViewSmallHorizontalMargin: Int
        get() = repository.defaultViewSmallHorizontalMarginPx

    val driveModeViewHorizontalMargin: Int
        get() = repository.driveModeViewHorizontalMarginPx

    val naviViewHorizontalMargin: Int
        get() = repository.naviViewHorizontalMarginPx

    val naviPortraitViewMaxWidth: Int
        get() = repository.naviPortraitViewMaxWidthPx

    val naviPortraitViewHeight: Int
        get() = repository.naviPortraitViewHeightPx

    val naviLandscapeViewMaxWidth: Int
        get() = repository.naviLandscapeViewMaxWidthPx
    val naviLandscapeViewMinWidth: Int
        get() = repository.naviLandscapeViewMinWidthPx
    val naviLandscapeViewHeight: Int
        get() = repository.naviLandscapeViewHeightPx

    val naviThirdLineViewHeight: Int
        get() = repository.naviThirdLineViewHeightPx

    /**
     * These three vertical toast offsets, one each for drive mode, navigation portrait and
     * navigation landscape, are forwarded as-is.
     */
    val driveModeToastYOffset: Int
        get() = repository.driveModeToastYOffset

    val naviPortraitToastYOffset: Int
        get() = repository.naviPortraitToastYOffset

    val naviLandscapeToastYOffset: Int
        get() = repository.naviLandscapeToastYOffset
}
