/*
 * Exposes the call's audio route and mute state as LiveData and changes the route through
 * InCallServiceImpl. setUp posts a single read of the audio service's output devices and flags to
 * the main thread. Every state, whether read here or passed in from elsewhere, goes through
 * onCallAudioStateChanged, which hands it to AudioModeProvider, AudioBluetoothRepository and the
 * provider's repository. Route requests never write the LiveData directly, so isSpeakerOn follows
 * the reported state, not the request.
 */
package com.android.incallui.clean.data.datasource

import android.annotation.SuppressLint
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.telecom.CallAudioState
import android.telecom.TelecomManager
import androidx.lifecycle.MutableLiveData
import com.android.incallui.AudioModeProvider
import com.android.incallui.Call
import com.android.incallui.InCallServiceImpl
import com.android.incallui.OplusInCallApp
import com.android.incallui.clean.domain.repository.ICallAudioRepository
import com.android.incallui.clean.presentation.inject.CommonRepositoryProvider
import com.android.incallui.mvvm.repository.dynamic.AudioBluetoothRepository
import com.android.incallui.mvvm.repository.dynamic.OplusCallAudioRoute
import com.android.incallui.oplus.share.OplusInCallAdapterExtProxy

/**
 * The call's audio route and mute state: read from the audio service until telecom reports them,
 * set through telecom.
 */
@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
class CallAudioRepository : ICallAudioRepository {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The service is looked up from the app context on every read rather than cached; a null
     * service makes updateAudioState do nothing.
     */
    private val audioManager: AudioManager?
        get() = OplusInCallApp.getAppContext().getSystemService(AudioManager::class.java)

    override val callAudioState = MutableLiveData<CallAudioState>()
    override val isSpeakerOn = MutableLiveData(false)
    override val isShowBluetoothIcon: Boolean
        get() = AudioBluetoothRepository.mBluetoothRouteSupport
    override val callAudioRoute: Int
        get() = AudioBluetoothRepository.mCallAudioRoute

    override fun setUp() {
        // The read is posted because LiveData values may only be set on the main thread, and
        // updateAudioState ends in such sets.
        mainHandler.post { updateAudioState(this) }
    }

    override fun changeCallCastAudioModeForPcOrPad(callAudioMode: Int?) {
        // A null mode changes nothing; any other value is sent unchanged as a route.
        callAudioMode?.let { updateRoute(this, it) }
    }

    override fun turnOffSpeaker() = updateRoute(this, CallAudioState.ROUTE_EARPIECE)

    override fun turnOnSpeaker() = updateRoute(this, CallAudioState.ROUTE_SPEAKER)

    override fun setMute(mute: Boolean) = InCallServiceImpl.mute(mute)

    /** A video call goes to the speaker a moment after it starts, when asked to. */
    override fun autoTurnOnSpeaker(call: Call, speakeron: Boolean) {
        // Applies only to a video call when the speaker was asked for and neither a bluetooth nor
        // a headset route is active, so a connected headset keeps the audio.
        if (speakeron && call.isVideoCall && !AudioBluetoothRepository.mIsRouteBluetooth
            && !AudioBluetoothRepository.mIsRouteHeadset
        ) {
            // These conditions are checked only now, not when the post runs 500 ms later through
            // runPosted.
            mainHandler.postDelayed({ runPosted(this) }, SPEAKER_DELAY_MILLIS)
        }
    }

    override fun silenceRinger() {
        OplusInCallApp.getAppContext().getSystemService(TelecomManager::class.java)?.silenceRinger()
    }

    /**
     * A bit test on a route mask: the result is true whenever the earpiece bit is set, even
     * alongside other bits. Kotlin's infix and binds tighter than !=, so this reads as (type and
     * bit) != 0.
     */
    override fun isEarpieceRoute(type: Int): Boolean = type and OplusCallAudioRoute.ROUTE_EARPIECE != 0

    override fun isCarRoute(type: Int): Boolean = type and OplusCallAudioRoute.ROUTE_CAR != 0

    override fun isPcRoute(type: Int): Boolean = type and OplusCallAudioRoute.ROUTE_PC != 0

    /**
     * Returns false when there is no state, no active bluetooth device or no address; otherwise
     * the device address decides.
     */
    override fun isWatchSupport(audoState: CallAudioState?): Boolean =
        audoState?.activeBluetoothDevice?.address?.let {
            OplusInCallAdapterExtProxy.getInstance().isWatch(it)
        } ?: false

    companion object {
        private const val SPEAKER_DELAY_MILLIS = 500L

        /** Sends the call's audio to the route; telecom reports the new state. */
        @JvmStatic
        fun updateRoute(repository: CallAudioRepository, route: Int) {
            // Only sends the route; the LiveData changes once a new state reaches
            // onCallAudioStateChanged.
            InCallServiceImpl.setRoute(route)
        }

        /** Reads the route, the routes on offer and the mute state from the audio service. */
        @JvmStatic
        fun updateAudioState(repository: CallAudioRepository) {
            val audioManager = repository.audioManager ?: return
            // Only device types matter here, so several devices of one type count once.
            val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { it.type }
            // The speaker is always offered; the other routes are added only when a matching
            // output device is present.
            var supported = CallAudioState.ROUTE_SPEAKER
            if (AudioDeviceInfo.TYPE_BUILTIN_EARPIECE in outputs) {
                supported = supported or CallAudioState.ROUTE_EARPIECE
            }
            val hasHeadset = AudioDeviceInfo.TYPE_WIRED_HEADSET in outputs ||
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES in outputs || AudioDeviceInfo.TYPE_USB_HEADSET in outputs
            if (hasHeadset) {
                supported = supported or CallAudioState.ROUTE_WIRED_HEADSET
            }
            if (AudioDeviceInfo.TYPE_BLUETOOTH_SCO in outputs) {
                supported = supported or CallAudioState.ROUTE_BLUETOOTH
            }
            // The first match wins: speaker, then bluetooth SCO, then a wired headset, with the
            // earpiece as the fallback. For example, speakerphone on with a headset plugged in
            // gives ROUTE_SPEAKER.
            val route = when {
                audioManager.isSpeakerphoneOn -> CallAudioState.ROUTE_SPEAKER
                audioManager.isBluetoothScoOn -> CallAudioState.ROUTE_BLUETOOTH
                hasHeadset -> CallAudioState.ROUTE_WIRED_HEADSET
                else -> CallAudioState.ROUTE_EARPIECE
            }
            // OR-ing the route into the supported mask keeps the chosen route on offer, for
            // example the earpiece fallback on a device whose outputs list no earpiece.
            onCallAudioStateChanged(CallAudioState(audioManager.isMicrophoneMute, route, supported or route))
        }

        /** Telecom's (or the audio service's) audio state: route, routes on offer and mute. */
        @JvmStatic
        fun onCallAudioStateChanged(state: CallAudioState) {
            // Writes to the provider's repository, not to one passed in, so every caller updates
            // the same instance; the cast fails if the provider holds a different
            // ICallAudioRepository type.
            val repository = CommonRepositoryProvider.callAudioRepository as CallAudioRepository
            AudioModeProvider.getInstance().onAudioStateChanged(state)
            AudioBluetoothRepository.mCallAudioState.value = state
            repository.callAudioState.value = state
            // Derived from the route alone, so ROUTE_BLUETOOTH gives false even when the speaker
            // is among the routes on offer.
            repository.isSpeakerOn.value = state.route == CallAudioState.ROUTE_SPEAKER
        }

        @JvmStatic
        fun runPosted(repository: CallAudioRepository) {
            // This is the target of the delayed post in autoTurnOnSpeaker.
            repository.turnOnSpeaker()
        }
    }
}
