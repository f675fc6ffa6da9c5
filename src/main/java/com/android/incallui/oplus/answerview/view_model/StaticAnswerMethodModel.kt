/*
 * Turns the incoming call's video flag, the audio route and the default display metrics into
 * LiveData the tap-to-answer layout binds to. Each button behavior is re-picked when its source
 * emits, the video button shows only for video calls, and margins halve on short screens. The
 * companion's screen-size test and dp conversion are shared with the ride-mode model.
 */
package com.android.incallui.oplus.answerview.view_model

import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.LiveData
import com.android.incallui.CallList
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior
import com.android.incallui.oplus.answerview.protocol.DeclineBtnBehavior
import com.android.incallui.oplus.answerview.protocol.VideoAnswerBtnBehavior
import com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior
import com.android.incallui.mvvm.repository.dynamic.AudioBluetoothRepository

/**
 * The answer controls of an incoming call: which decline, voice, video and message buttons show
 * and how far apart, from the call and the screen size.
 */
open class StaticAnswerMethodModel : BaseViewModel() {

    /** The incoming call's facts the controls follow. */
    class AnswerPresenter {
        val mIsVideoCall: LiveData<Boolean> = CommonUseCaseProvider.callUseCases.isVideoCall
    }

    val mAnswerPresenter = AnswerPresenter()

    val mDeclineBtnBehavior: IgnoreEqualsMediatorLiveData<DeclineBtnBehavior> =
        mAnswerPresenter.mIsVideoCall.transformNonNullMap {
            // The video flag only triggers the choice; VoWiFi is read from the current incoming
            // call, and no incoming call falls back to voice mode.
            if (CallList.getInstance().incomingCall?.isVoWifi == true) DeclineBtnBehavior.DECLINE_IN_VOWIFI_MODE
            else DeclineBtnBehavior.DECLINE_IN_VOICE_MODE
        }

    val mVoiceAnswerBtnBehavior: IgnoreEqualsMediatorLiveData<VoiceAnswerBtnBehavior> =
        AudioBluetoothRepository.mCallAudioState.transformNonNullMap {
            if (AudioBluetoothRepository.mIsRouteBluetooth) VoiceAnswerBtnBehavior.VOICE_ANSWER_IN_BLUETOOTH_MODE
            else VoiceAnswerBtnBehavior.VOICE_ANSWER_IN_VOICE_MODE
        }

    /**
     * Constant whatever the flag says; whether the button shows is left to the visibility field
     * below.
     */
    val mVideoAnswerBtnBehavior: IgnoreEqualsMediatorLiveData<VideoAnswerBtnBehavior> =
        mAnswerPresenter.mIsVideoCall.transformNonNullMap { VideoAnswerBtnBehavior.VIDEO_ANSWER }

    val mVideoAnswerViewVisibility: IgnoreEqualsMediatorLiveData<Int> =
        mAnswerPresenter.mIsVideoCall.transformNonNullMap { if (it) View.VISIBLE else View.GONE }

    val mBottomDialogBtnBehavior: IgnoreEqualsMediatorLiveData<AnswerDialogBtnBehavior> =
        mAnswerPresenter.mIsVideoCall.transformNonNullMap { AnswerDialogBtnBehavior.DECLINE_WITH_MESSAGE }

    /**
     * Computed once when the model is created, so messages added later do not enable the button;
     * null and empty lists both disable it.
     */
    val mBottomDialogBtnEnabled = IgnoreEqualsLiveData(
        !CommonUseCaseProvider.callUseCases.getSmsRefuseList.invoke().isNullOrEmpty(), true
    )

    /**
     * Both margins follow the default display metrics, so they update when the display size
     * changes; small screens get half the normal spacing.
     */
    val mBtnTopShrinkMargin: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            dpToPx(it, if (isSmallScreen(it)) TOP_MARGIN_SMALL_DP else TOP_MARGIN_DP)
        }

    val mBtnBottomShrinkMargin: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            dpToPx(it, if (isSmallScreen(it)) BOTTOM_MARGIN_SMALL_DP else BOTTOM_MARGIN_DP)
        }

    companion object {
        private const val SMALL_SCREEN_HEIGHT_DP = 640
        private const val TOP_MARGIN_DP = 48
        private const val TOP_MARGIN_SMALL_DP = 24
        private const val BOTTOM_MARGIN_DP = 32
        private const val BOTTOM_MARGIN_SMALL_DP = 16

        /**
         * Height in dp is heightPixels / density: 1920 px at density 3.0 is exactly 640 dp, not
         * below the limit, so not small. A non-positive density counts as not small, which keeps
         * zero out of the division.
         */
        @JvmStatic
        fun isSmallScreen(metrics: DisplayMetrics): Boolean =
            metrics.density > 0 && metrics.heightPixels / metrics.density < SMALL_SCREEN_HEIGHT_DP

        /**
         * Adds 0.5 before truncating to round to nearest: 12 dp at density 2.625 is 31.5, plus 0.5
         * gives 32 px.
         */
        @JvmStatic
        fun dpToPx(metrics: DisplayMetrics, dp: Int): Int = (dp * metrics.density + 0.5f).toInt()
    }
}
