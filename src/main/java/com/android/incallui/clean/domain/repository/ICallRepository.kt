/*
 * Declares call control and call queries for the in-call UI. The Call properties are nullable and
 * may hold no call, the methods answer, decline, reject, hold or end calls, and observable fields
 * let the UI follow video and disconnect state.
 */
package com.android.incallui.clean.domain.repository

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.incallui.Call
import java.util.ArrayList

interface ICallRepository : com.android.incallui.mvvm.base.BaseRepository {
    val currentCall: Call?
    val oplusOutGoingCall: Call?
    val oplusBackgroundCall: Call?
    var lastEndCallPressedTime: Long
    fun declineCall(rejectMsg: String?)
    /**
     * Unlike declineCall, this needs the number, says whether the rejection uses a message, and
     * takes an optional sender id.
     */
    fun rejectCall(number: String, rejectByMsg: Boolean, senderId: String?)
    fun declineVideoUpgradeRequest()
    fun pauseVideoCall(isOrigin: Boolean)
    fun getParentCallWithState(parentState: Int, status: Int): Call?
    fun answerCall(videoState: Int)
    fun startRinging(number: String)
    fun silenceRinger()
    fun onEndCallClicked()
    fun autoHoldOrEndPreviousCall()
    val smsRefuseList: ArrayList<String>?
    fun needAddRejectCustomizeMsg(): Boolean
    val activeCall: Call?
    val incomingCall: Call?
    fun hasLiveCall(): Boolean
    fun hasConferenceCall(): Boolean
    /**
     * Observable state uses three kinds of holder: ObservableInt for data binding, LiveData that
     * is read-only here, and MutableLiveData that any caller may write.
     */
    val answerVideoState: ObservableInt
    val isVideoCall: LiveData<Boolean>
    val isVideoCallPaused: Boolean
    val uiIsShowing: MutableLiveData<Boolean>
    fun oplusGetDisconnectingCall(): Call?
    fun setAnswerVideoState(videoState: Int)
    val isDisconnecting: MutableLiveData<Boolean>
    fun disconnectCall(text: String)
    fun hasCatchSwitchError(): Boolean
}
