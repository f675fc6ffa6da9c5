/*
 * Declares a repository contract for call state. Observable holders expose the call list state,
 * the focused call, video and VoWifi flags and a formatted call time. Methods act on the call
 * (answer, reject, end), drive a call timer and compute RTT, verification and failure text for
 * display. Callers observe the holders and call the methods as they need them.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.repository

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData

import com.android.incallui.Call
import com.android.incallui.InCallPresenter
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.mvvm.base.BaseRepository


interface ICallStateRepository : BaseRepository {
    val callListState: NonNullObservableField<InCallPresenter.InCallState>
    /**
     * Each value pairs a Call with its InCallState, so one observer gets both together.
     */
    val callState: LiveData<Pair<Call, InCallPresenter.InCallState>>
    val isVideoCall: ObservableBoolean
    val isVoWifiCall: ObservableBoolean
    val focusCall: LiveData<Call>
    /**
     * Holds a nullable String, so bound views must cope with no time being set.
     */
    val callTime: LocalObservableField<String?>
    val isSupportRtt: Boolean
    val rttVerifiedContent: String?
    val rttVerifiedTextColor: Int?

    fun startCallTimer()

    fun cancelCallTimer()

    fun updateCallTime()

    fun endCall()

    fun rejectIncomingCall()

    fun sendInCallActivityStateMessage()

    /**
     * The Boolean is passed through to the implementation, which decides how it affects answering.
     */
    fun answerIncomingCall(isVideo: Boolean)

    fun getRttIncomingString(call: Call?): String?

    fun getCallFailedString(call: Call): String?

    fun shouldShowPrimaryVerification(
        call: Call?,
        primaryCallState: InCallPresenter.InCallState?
    ): Boolean

    /**
     * The signature accepts a null call and a null primary state alongside the answer-button flag.
     */
    fun shouldShowRttLabel(call: Call?,
                           isShowAnswerCallButton: Boolean,
                           primaryCallState: InCallPresenter.InCallState?): Boolean

    /**
     * Returns a nullable resource id, so callers must handle null.
     */
    fun getRttVerifiedTextLeftDrawableRes(isIncoming: Boolean): Int?

    fun startRinging(call: Call,
                     callType: Int = 0,
                     callDisplayName: String)

    /**
     * Nullable like the other RTT styling values here, so callers must handle null.
     */
    fun getRttVerifiedTextPadding() : Int?
}
