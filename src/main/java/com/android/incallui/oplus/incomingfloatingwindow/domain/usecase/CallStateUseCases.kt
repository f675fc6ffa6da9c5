/*
 * Groups the call-state operations the incoming floating window uses behind one object, and every
 * member forwards to an ICallStateRepository with no logic of its own. Call state is exposed as
 * properties taken from the repository when this object is built. Actions such as answer, reject,
 * end, ringing and timer control are UseCase wrappers whose run passes its arguments straight on.
 * The RTT and failure-text queries are plain functions.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.usecase

import com.android.incallui.Call
import com.android.incallui.InCallPresenter.InCallState
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.interactor.UseCase1
import com.android.incallui.clean.domain.interactor.UseCase3
import com.android.incallui.clean.domain.usecase.BaseUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.ICallStateRepository

/**
 * Use Cases: Call State
 */
class CallStateUseCases(
    private val repository: ICallStateRepository
) : BaseUseCases(repository) {

    /**
     * These six initializers run once at construction, so each property keeps the object the
     * repository returned at that moment and does not follow it if the repository later replaces
     * it.
     */
    val focusCall = repository.focusCall
    val isVideoCall = repository.isVideoCall
    val isVoWifiCall = repository.isVoWifiCall
    val callListState = repository.callListState
    val callState = repository.callState
    val callTime = repository.callTime
    val answerIncomingCall = object : UseCase1<Boolean, Unit>() {
        override fun run(answerVideoAsAudio: Boolean): Unit =
            repository.answerIncomingCall(answerVideoAsAudio)
    }
    val rejectIncomingCall = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.rejectIncomingCall()
    }
    val endCall = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.endCall()
    }
    val startRinging = object : UseCase3<Call, Int, String, Unit>() {
        override fun run(call: Call, cachedFallbackSlot: Int, selectPhoneAccountCache: String): Unit =
            repository.startRinging(call, cachedFallbackSlot, selectPhoneAccountCache)
    }
    /**
     * The three timer use cases are independent forwards, and this class holds no timer state and
     * checks no order, so the start, update and cancel sequence is not enforced here.
     */
    val startCallTimer = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.startCallTimer()
    }
    val updateCallTime = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.updateCallTime()
    }
    val cancelCallTimer = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.cancelCallTimer()
    }
    val sendInCallActivityStateMessage = object : UseCase0<Unit>() {
        override fun run(): Unit =
            repository.sendInCallActivityStateMessage()
    }

    // non-UseCase方法
    fun getCallFailedString(call: Call) =
        repository.getCallFailedString(call)

    fun getRttIncomingString(call: Call?) =
        repository.getRttIncomingString(call)

    /**
     * Unlike the properties above, these getters read the repository on every call, so they return
     * its current value.
     */
    fun getRttVerifiedContent() =
        repository.rttVerifiedContent

    fun getRttVerifiedTextColor() =
        repository.rttVerifiedTextColor

    fun getRttVerifiedTextLeftDrawableRes(isIncomingCall: Boolean) =
        repository.getRttVerifiedTextLeftDrawableRes(isIncomingCall)

    fun getRttVerifiedTextPadding() =
        repository.getRttVerifiedTextPadding()

    fun isSupportRtt() =
        repository.isSupportRtt

    fun shouldShowPrimaryVerification(call: Call?, inCallState: InCallState?): Boolean =
        repository.shouldShowPrimaryVerification(call, inCallState)

    fun shouldShowRttLabel(call: Call?, isIncoming: Boolean, inCallState: InCallState?): Boolean =
        repository.shouldShowRttLabel(call, isIncoming, inCallState)

}
