/*
 * Holds screen-wide values for the in-call layout. The incoming fade flag is read once, from the
 * call list state when the model is created. The content width follows the shared display metrics,
 * and equal values are dropped.
 */
package com.android.incallui.mvvm.view_model

import android.graphics.Color
import com.android.incallui.InCallPresenter
import com.android.incallui.R
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.dpToPx

/**
 * The in-call screen as a whole: on wide screens its content keeps to a readable width; its
 * background colour, end-call image, and whether it fades in for an incoming call.
 */
class OplusInCallViewModel : BaseViewModel() {
    val mBackgroundColorInt = IgnoreEqualsLiveData(Color.TRANSPARENT, true)

    val mHandUpImageRes = IgnoreEqualsLiveData(R.drawable.incall_btn_reject, true)

    val mShowAnimationWhenIncoming = IgnoreEqualsLiveData(
        CommonUseCaseProvider.uiUseCases.callListState.value == InCallPresenter.InCallState.INCOMING, true
    )

    val mCallMaxContentWidth: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            // This is the smaller of the screen width and 600 dp in pixels. For example, on a
            // 1080-pixel-wide screen where dpToPx gives 1800 for 600 dp, the result is 1080. A
            // non-positive result falls back to the full 600 dp.
            minOf(it.widthPixels, dpToPx(it, MAX_CONTENT_WIDTH_DP)).takeIf { width -> width > 0 }
                ?: dpToPx(it, MAX_CONTENT_WIDTH_DP)
        }

    companion object {
        private const val MAX_CONTENT_WIDTH_DP = 600
    }
}
