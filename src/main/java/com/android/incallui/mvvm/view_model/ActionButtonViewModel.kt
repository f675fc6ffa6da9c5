/*
 * Derives the action buttons' display state from three shared sources: the call audio route, the
 * call list state and the display metrics. Each field is built with transformNonNullMap. So it
 * updates only while bound, skips null source values and drops equal repeats.
 */
package com.android.incallui.mvvm.view_model

import android.telecom.CallAudioState
import com.android.incallui.InCallPresenter
import com.android.incallui.R
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.repository.dynamic.AudioBluetoothRepository
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.dpToPx
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.isSmallScreen

/**
 * The audio, mute and end buttons: the audio button shows the current route (icon, label,
 * selected icon), mute works only in a live call.
 */
class ActionButtonViewModel : BaseViewModel() {

    val mAudioImageInfo: IgnoreEqualsMediatorLiveData<Triple<Int, Int, Int>> =
        AudioBluetoothRepository.mCallAudioState.transformNonNullMap {
            // Any route other than Bluetooth or wired headset, earpiece included, gets the speaker
            // resources. Triple equality lets a repeated route be dropped.
            when (it.route) {
                CallAudioState.ROUTE_BLUETOOTH ->
                    Triple(R.drawable.incall_ic_audio_bluetooth, R.string.incall_audio_bluetooth, R.drawable.incall_ic_audio_bluetooth)
                CallAudioState.ROUTE_WIRED_HEADSET ->
                    Triple(R.drawable.incall_ic_audio_headset, R.string.incall_audio_headset, R.drawable.incall_ic_audio_headset)
                else ->
                    Triple(R.drawable.incall_ic_audio_speaker, R.string.incall_audio_speaker, R.drawable.incall_ic_audio_speaker_on)
            }
        }

    /**
     * For example, the earpiece gives false, and the speaker or Bluetooth gives true.
     */
    val mAudioModeActivated: IgnoreEqualsMediatorLiveData<Boolean> =
        AudioBluetoothRepository.mCallAudioState.transformNonNullMap { it.route != CallAudioState.ROUTE_EARPIECE }

    /**
     * Only InCallState.INCALL enables mute; any other state, such as INCOMING, gives false.
     */
    val mMuteButtonEnable: IgnoreEqualsMediatorLiveData<Boolean> =
        CommonUseCaseProvider.uiUseCases.callListState.transformNonNullMap { it == InCallPresenter.InCallState.INCALL }

    val mBottomShrinkPadding: IgnoreEqualsMediatorLiveData<Int> =
        ResponsiveConfigRepository.defaultDisplayMetrics.transformNonNullMap {
            // 32 dp, or 12 dp on a small screen, turned into pixels by dpToPx with the current
            // metrics.
            dpToPx(it, if (isSmallScreen(it)) BOTTOM_PADDING_SMALL_DP else BOTTOM_PADDING_DP)
        }

    companion object {
        private const val BOTTOM_PADDING_DP = 32
        private const val BOTTOM_PADDING_SMALL_DP = 12
    }
}
