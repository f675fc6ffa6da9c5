/*
 * Derives the ride-mode controls from two shared sources: the call audio state picks the answer
 * behavior, whose label then follows from it, and the default display metrics pick the top and
 * bottom margins, halved on small screens. The small-screen test and dp conversion come from
 * StaticAnswerMethodModel, so both answer screens switch at the same height.
 */
package com.android.incallui.oplus.answerview.view_model

import com.android.incallui.OplusInCallApp
import com.android.incallui.R
import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.repository.dynamic.AudioBluetoothRepository
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.protocol.RideModeAnswerViewBehavior
import com.android.incallui.oplus.answerview.protocol.RideModeDeclineViewBehavior
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.dpToPx
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.isSmallScreen

/**
 * The answer controls in ride mode: a large answer and decline button with their labels; over a
 * Bluetooth headset the answer button says so.
 */
class RideModeAnswerMethodModel : BaseViewModel() {

    /**
     * Re-evaluated on each audio state emission; the route itself is read from the repository's
     * flag, not from the emitted value.
     */
    val mRideModeAnswerViewBehavior: IgnoreEqualsMediatorLiveData<RideModeAnswerViewBehavior> =
        AudioBluetoothRepository.mCallAudioState.transformNonNullMap {
            if (AudioBluetoothRepository.mIsRouteBluetooth) RideModeAnswerViewBehavior.VOICE_ANSWER_IN_BLUETOOTH_MODE
            else RideModeAnswerViewBehavior.VOICE_ANSWER_IN_RIDE_MODE
        }

    val mRideModeDeclineViewBehavior = IgnoreEqualsLiveData(RideModeDeclineViewBehavior.DECLINE_IN_RIDE_MODE, true)

    /**
     * Chained on the behavior rather than the audio state, so label and image always come from the
     * same choice.
     */
    val mAnswerText: IgnoreEqualsMediatorLiveData<String> =
        mRideModeAnswerViewBehavior.transformNonNullMap {
            OplusInCallApp.getAppContext().getString(
                if (it == RideModeAnswerViewBehavior.VOICE_ANSWER_IN_BLUETOOTH_MODE) R.string.incall_ride_mode_answer_bluetooth
                else R.string.incall_ride_mode_answer
            )
        }

    val mBtnTopShrinkMargin: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            // Small screens get 32 dp, e.g. 96 px at density 3.0; others get 64 dp, 192 px.
            dpToPx(it, if (isSmallScreen(it)) TOP_MARGIN_SMALL_DP else TOP_MARGIN_DP)
        }

    val mBottomShrinkMargin: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            // Bottom margin is 12 dp on small screens and 24 dp otherwise; at density 2.0 that is
            // 24 px or 48 px.
            dpToPx(it, if (isSmallScreen(it)) BOTTOM_MARGIN_SMALL_DP else BOTTOM_MARGIN_DP)
        }

    companion object {
        private const val TOP_MARGIN_DP = 64
        private const val TOP_MARGIN_SMALL_DP = 32
        private const val BOTTOM_MARGIN_DP = 24
        private const val BOTTOM_MARGIN_SMALL_DP = 12
    }
}
