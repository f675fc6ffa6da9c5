/*
 * Maps the shared display metrics to the call-button grid's bottom margin in pixels: 8 dp on a
 * small screen, else 24 dp. The margin is recomputed on each metrics change and dropped when it is
 * unchanged.
 */
package com.android.incallui.mvvm.view_model

import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.dpToPx
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.isSmallScreen

/**
 * The grid of call buttons (mute, keypad, hold, ...): its bottom space shrinks on small screens.
 */
class CallButtonViewModel : BaseViewModel() {
    /**
     * Starts from the metrics' current value if there is one, so a new binding gets a margin at
     * once.
     */
    val mBottomShrinkMargin: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            dpToPx(it, if (isSmallScreen(it)) BOTTOM_MARGIN_SMALL_DP else BOTTOM_MARGIN_DP)
        }

    companion object {
        private const val BOTTOM_MARGIN_DP = 24
        private const val BOTTOM_MARGIN_SMALL_DP = 8
    }
}
