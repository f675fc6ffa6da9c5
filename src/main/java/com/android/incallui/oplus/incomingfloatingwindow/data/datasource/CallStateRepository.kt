/*
 * Turns in-call state changes into observable fields for the floating window. A presenter
 * listener, added by setUp, posts each change to the main thread. There refreshCallState copies
 * the first call into the fields and starts or stops a once-a-second timer that formats the call's
 * running time. RTT facts are read from a component registry on every access, and the answer,
 * reject and end actions go straight to the shared call use cases.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.registry.ComponentRegistry
import beldarel.RttSettings
import com.android.incallui.Call
import com.android.incallui.CallList
import com.android.incallui.InCallPresenter
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.ICallStateRepository

/**
 * The call the floating window shows: its state, kind and running time, the RTT facts, and the
 * answer, reject and end actions.
 */
class CallStateRepository : ICallStateRepository, InCallPresenter.InCallStateListener {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself a second after each update, so once posted it keeps ticking until
     * removeCallbacks stops it.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            updateCallTime()
            mainHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }
    private val callUseCases get() = CommonUseCaseProvider.callUseCases

    override val callListState = NonNullObservableField(InCallPresenter.InCallState.NO_CALLS)
    override val callState = MutableLiveData<Pair<Call, InCallPresenter.InCallState>>()
    override val isVideoCall = ObservableBoolean()
    override val isVoWifiCall = ObservableBoolean()
    override val focusCall = MutableLiveData<Call>()
    override val callTime = LocalObservableField<String?>()

    /**
     * Takes a registered instance first, else builds one from the registered factory. With only a
     * factory, every read builds a new one. With neither, the RTT getters below give false or
     * null.
     */
    private val rttSettings: RttSettings?
        get() = (ComponentRegistry.instances[RttSettings::class]
            ?: ComponentRegistry.factories[RttSettings::class]?.invoke()) as? RttSettings

    override val isSupportRtt: Boolean
        get() = rttSettings?.isSupportRtt() ?: false
    override val rttVerifiedContent: String?
        get() = rttSettings?.getRttVerifiedContent()
    override val rttVerifiedTextColor: Int?
        get() = rttSettings?.getRttVerifiedTextColor()

    override fun setUp() {
        InCallPresenter.getInstance().addListener(this)
    }

    override fun onStateChange(
        oldState: InCallPresenter.InCallState,
        newState: InCallPresenter.InCallState,
        callList: CallList
    ) {
        // Posted to the main looper because the refresh sets LiveData values directly, which the
        // library allows only on the main thread.
        mainHandler.post { refreshCallState(this) }
    }

    override fun startCallTimer() {
        // Removing first keeps a single ticking chain even though every refresh of an active call
        // calls this. The post then shows the time at once instead of after a second.
        mainHandler.removeCallbacks(timerRunnable)
        mainHandler.post(timerRunnable)
    }

    override fun cancelCallTimer() {
        mainHandler.removeCallbacks(timerRunnable)
        // Clears the text, so no old time remains after the timer stops.
        callTime.set(null)
    }

    override fun updateCallTime() {
        val call = focusCall.value ?: return
        // Zero means not yet connected, so the last text stays. For example, a call connected
        // 65,000 ms ago gives 65 s, formatted as 01:05.
        if (call.connectTimeMillis > 0) {
            callTime.set(DateUtils.formatElapsedTime((System.currentTimeMillis() - call.connectTimeMillis) / 1000))
        }
    }

    override fun endCall() = callUseCases.disconnectCall.invoke("floating window end call")

    override fun rejectIncomingCall() = callUseCases.declineCall.invoke(null)

    override fun sendInCallActivityStateMessage() {
        CommonUseCaseProvider.uiUseCases.updateInCallNotification.invoke()
    }

    /** isVideo: answer a video call as video; else as audio only. */
    override fun answerIncomingCall(isVideo: Boolean) {
        // With no incoming call, or when answering as audio, the video state is 0.
        val videoState = if (isVideo) CallList.getInstance().incomingCall?.videoState ?: 0 else 0
        callUseCases.answerCall.invoke(videoState)
    }

    override fun getRttIncomingString(call: Call?): String? =
        if (call != null && isSupportRtt) rttSettings?.getRttLabel() else null

    /**
     * Only a disconnected call gives a text, which is the state's own name.
     */
    override fun getCallFailedString(call: Call): String? =
        if (call.state == Call.State.DISCONNECTED) Call.State.toString(call.state) else null

    override fun shouldShowPrimaryVerification(
        call: Call?,
        primaryCallState: InCallPresenter.InCallState?
    ): Boolean = call != null && primaryCallState == InCallPresenter.InCallState.INCOMING &&
        rttVerifiedContent != null

    override fun shouldShowRttLabel(
        call: Call?,
        isShowAnswerCallButton: Boolean,
        primaryCallState: InCallPresenter.InCallState?
    ): Boolean = call != null && isShowAnswerCallButton && isSupportRtt && rttSettings?.isRttVisible() == true

    override fun getRttVerifiedTextLeftDrawableRes(isIncoming: Boolean): Int? =
        if (isIncoming && rttVerifiedContent != null) android.R.drawable.ic_lock_lock else null

    override fun startRinging(call: Call, callType: Int, callDisplayName: String) {
        callUseCases.startRinging.invoke(callDisplayName)
    }

    override fun getRttVerifiedTextPadding(): Int? = rttSettings?.getRttVerifiedTextPadding()

    companion object {
        /** Starts or stops the running-time display. */
        @JvmStatic
        fun updateState(repository: CallStateRepository, isTimerOn: Boolean) {
            if (isTimerOn) repository.startCallTimer() else repository.cancelCallTimer()
        }

        /** Reads the call to show and its state from the call list. */
        @JvmStatic
        fun refreshCallState(repository: CallStateRepository) {
            // The list state is set before the early return. So with no calls, the window still
            // learns there are none, while focusCall keeps its last call.
            val state = InCallPresenter.getInstance().inCallState
            repository.callListState.set(state)
            val call = CallList.getInstance().firstCall ?: return
            repository.focusCall.value = call
            repository.callState.value = Pair(call, state)
            repository.isVideoCall.set(call.isVideoCall)
            repository.isVoWifiCall.set(call.isVoWifi)
            // Only an active call runs the timer; every other state stops it and clears the time.
            updateState(repository, call.state == Call.State.ACTIVE)
        }
    }
}
