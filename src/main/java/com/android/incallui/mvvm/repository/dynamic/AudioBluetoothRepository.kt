package com.android.incallui.mvvm.repository.dynamic

import android.telecom.CallAudioState
import com.android.incallui.AudioModeProvider
import com.android.incallui.mvvm.base.BaseRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.oplus.share.OplusInCallAdapterExtProxy

/**
 * Repository for sound and bluetooth data.
 */
object AudioBluetoothRepository : BaseRepository {
    /**
     * The current audio routing state of the device.
     */
    val mCallAudioState = IgnoreEqualsLiveData(
        CallAudioState(false, CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE)
    )

    /**
     * Audio route is currently headset.
     */
    val mIsRouteHeadset: Boolean
        get() = mCallAudioRoute and OplusCallAudioRoute.ROUTE_WIRED_HEADSET != 0

    /**
     * Audio route is currently PC.
     */
    val mIsRoutePc: Boolean
        get() = mCallAudioRoute and OplusCallAudioRoute.ROUTE_PC != 0

    /**
     * Audio route is currently car.
     */
    val mIsRouteCar: Boolean
        get() = mCallAudioRoute and OplusCallAudioRoute.ROUTE_CAR != 0

    /**
     * Audio route is currently bluetooth.
     */
    val mIsRouteBluetooth: Boolean
        get() = mCallAudioRoute and OplusCallAudioRoute.ROUTE_BLUETOOTH != 0

    /**
     * Audio route is currently Watch.
     */
    val mIsRouteWatch: Boolean
        get() = mIsRouteBluetooth && OplusInCallAdapterExtProxy.getInstance()
            .isWatch(mCallAudioState.value!!.activeBluetoothDevice?.address)

    /**
     * Audio route is currently speaker.
     */
    val mIsRouteSpeaker: Boolean
        get() = mCallAudioRoute and OplusCallAudioRoute.ROUTE_SPEAKER != 0

    /**
     * Audio route is currently earpiece.
     */
    val mIsRouteEarpiece: Boolean
        get() = mCallAudioRoute and OplusCallAudioRoute.ROUTE_EARPIECE != 0

    /**
     * Car route is supported.
     */
    val mCarRouteSupport: Boolean
        get() = AudioModeProvider.getInstance().supportedModes and OplusCallAudioRoute.ROUTE_CAR == OplusCallAudioRoute.ROUTE_CAR

    /**
     * Current audio mode; a wired headset mode without headset support falls back to the earpiece.
     */
    val mCallAudioRoute: Int
        get() {
            // Read on every access and never cached, so it always follows the provider's latest
            // mode.
            val audioMode: Int = AudioModeProvider.getInstance().audioMode
            // If earpiece isn't supported either, the headset mode is returned unchanged. Example:
            // mode 4 with supportedModes 0x0B (earpiece, bluetooth, speaker) gives 1.
            return if (audioMode == CallAudioState.ROUTE_WIRED_HEADSET && !mHeadsetRouteSupport
                && mEarpieceRouteSupport
            ) CallAudioState.ROUTE_EARPIECE else audioMode
        }
    /**
     * Each support check tests one bit of supportedModes; with 0x0D (earpiece, headset, speaker),
     * headset and speaker are true and bluetooth is false.
     */
    val mHeadsetRouteSupport: Boolean
        get() = AudioModeProvider.getInstance().supportedModes and CallAudioState.ROUTE_WIRED_HEADSET == CallAudioState.ROUTE_WIRED_HEADSET
    val mSpeakerRouteSupport: Boolean
        get() = AudioModeProvider.getInstance().supportedModes and CallAudioState.ROUTE_SPEAKER == CallAudioState.ROUTE_SPEAKER
    /**
     * mCallAudioRoute uses this for its headset fallback.
     */
    val mEarpieceRouteSupport: Boolean
        get() = AudioModeProvider.getInstance().supportedModes and CallAudioState.ROUTE_EARPIECE == CallAudioState.ROUTE_EARPIECE
    val mBluetoothRouteSupport: Boolean
        get() = AudioModeProvider.getInstance().supportedModes and CallAudioState.ROUTE_BLUETOOTH == CallAudioState.ROUTE_BLUETOOTH
    /**
     * ROUTE_PC is an extra bit (0x80) with no CallAudioState counterpart, so this is true only
     * when the provider sets that bit.
     */
    val mPcRouteSupport: Boolean
        get() = AudioModeProvider.getInstance().supportedModes and OplusCallAudioRoute.ROUTE_PC == OplusCallAudioRoute.ROUTE_PC
}
