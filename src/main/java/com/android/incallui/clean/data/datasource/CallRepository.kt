/*
 * Wraps the shared CallList to expose the current, incoming, active and background calls and to
 * act on them. Answer, reject, hold and disconnect go through the call itself, while video-state
 * changes and disconnect also tell the list. A default-ringtone player is started and stopped
 * here. After setUp registers this as a list listener, each list change posts handleCallUpdate to
 * the main thread, which refreshes isVideoCall and isDisconnecting from the current call.
 */
package com.android.incallui.clean.data.datasource

import android.annotation.SuppressLint
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.android.incallui.Call
import com.android.incallui.CallList
import com.android.incallui.Log
import com.android.incallui.OplusInCallApp
import com.android.incallui.R
import com.android.incallui.clean.domain.repository.ICallRepository

/**
 * The calls of the call list and the actions on them, carried out through each call's telecom call.
 */
@SuppressLint("MissingPermission")
class CallRepository : ICallRepository, CallList.Listener {
    private val callList = CallList.getInstance()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The one ringtone this repository started. startRinging sets it, and stopRingtone clears it;
     * the answer, decline, reject, silence and disconnect paths all call stopRingtone.
     */
    private var ringtone: Ringtone? = null

    /**
     * Looked up on every use rather than cached; a null service turns silenceRinger's telecom step
     * into a no-op.
     */
    private val telecomManager: TelecomManager?
        get() = OplusInCallApp.getAppContext().getSystemService(TelecomManager::class.java)

    /**
     * The list's first call; the video, pause and disconnect actions and handleCallUpdate all act
     * on this one.
     */
    override val currentCall: Call?
        get() = callList.firstCall
    override val oplusOutGoingCall: Call?
        get() = callList.outgoingCall
    override val oplusBackgroundCall: Call?
        get() = callList.backgroundCall
    override var lastEndCallPressedTime: Long = 0
    override val activeCall: Call?
        get() = callList.activeCall
    override val incomingCall: Call?
        get() = callList.incomingCall
    /**
     * Read from resources into a new list on every access, so changes made to the returned list
     * are not kept.
     */
    override val smsRefuseList: ArrayList<String>?
        get() = OplusInCallApp.getAppContext().resources
            .getStringArray(R.array.incall_sms_refuse_list).toCollection(ArrayList())
    /**
     * Starts as audio-only; here only setAnswerVideoState changes it, always through a main-thread
     * post.
     */
    override val answerVideoState = ObservableInt(VideoProfile.STATE_AUDIO_ONLY)
    override val isVideoCall = MutableLiveData(false)
    override val isVideoCallPaused: Boolean
        get() = currentCall?.let { VideoProfile.isPaused(it.videoState) } ?: false
    override val uiIsShowing = MutableLiveData(false)
    override val isDisconnecting = MutableLiveData(false)

    override fun setUp() {
        // Until this runs, isVideoCall and isDisconnecting keep their initial false.
        callList.addListener(this)
    }

    override fun onCallListChange(callList: CallList) {
        // Only the id is taken now, and the call is looked up again when the post runs, so the
        // flags reflect the list at that moment. The post is needed because LiveData values are
        // set on the main thread.
        mainHandler.post { handleCallUpdate(this, currentCall?.id) }
    }

    override fun declineCall(rejectMsg: String?) {
        // Without an incoming call nothing happens, and the ringtone is not stopped either.
        val call = incomingCall ?: return
        Log.d(TAG, "declineCall $call")
        // The ringtone stops before the reject so it does not keep playing while the call goes
        // away.
        stopRingtone()
        call.reject(rejectMsg)
    }

    override fun rejectCall(number: String, rejectByMsg: Boolean, senderId: String?) {
        Log.d(TAG, "rejectCall byMsg=$rejectByMsg")
        stopRingtone()
        incomingCall?.reject(null)
    }

    override fun declineVideoUpgradeRequest() {
        val call = currentCall ?: return
        // Declining drops the current call back to audio-only here and tells the list about the
        // change.
        call.videoState = VideoProfile.STATE_AUDIO_ONLY
        callList.onUpdate(call)
    }

    override fun pauseVideoCall(isOrigin: Boolean) {
        val call = currentCall ?: return
        // Adds the paused bit and keeps the others, so a bidirectional call becomes bidirectional
        // plus paused, which isVideoCallPaused then reports as true.
        call.videoState = call.videoState or VideoProfile.STATE_PAUSED
        callList.onUpdate(call)
    }

    /** The conference call in parentState that has a child call in the given status. */
    override fun getParentCallWithState(parentState: Int, status: Int): Call? =
        callList.calls.firstOrNull { parent ->
            parent.state == parentState && parent.childCallIds.any { callList.getCallById(it)?.state == status }
        }

    override fun answerCall(videoState: Int) {
        Log.d(TAG, "answerCall videoState=$videoState")
        stopRingtone()
        incomingCall?.answer(videoState)
    }

    override fun startRinging(number: String) {
        // No new ringtone starts for a silenced incoming call or while one is already playing.
        if (incomingCall?.isSilence == true || ringtone?.isPlaying == true) {
            return
        }
        val context = OplusInCallApp.getAppContext()
        // Plays the default ringtone; if no Ringtone comes back, ringtone stays null and play is
        // skipped.
        ringtone = RingtoneManager.getRingtone(
            context, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        )?.apply { play() }
    }

    override fun silenceRinger() {
        // The call is marked silent first, so a later startRinging returns early for it.
        incomingCall?.isSilence = true
        stopRingtone()
        telecomManager?.silenceRinger()
    }

    override fun onEndCallClicked() {
        // The time is recorded before the disconnect, even when there is no current call and
        // nothing is ended.
        lastEndCallPressedTime = System.currentTimeMillis()
        disconnectCall("end call clicked")
    }

    /** Before another call is answered: the active call is held when it can be, else ended. */
    override fun autoHoldOrEndPreviousCall() {
        val call = activeCall ?: return
        // call.can tests the hold capability bit; a call that cannot be held is ended instead.
        if (call.can(CAPABILITY_HOLD)) {
            call.hold()
        } else {
            call.disconnect()
        }
    }

    /**
     * Room for a custom message remains while the list has fewer than five entries, so four gives
     * true and five gives false; a null list counts as empty.
     */
    override fun needAddRejectCustomizeMsg(): Boolean =
        (smsRefuseList?.size ?: 0) < MAX_REFUSE_MESSAGES

    override fun hasLiveCall(): Boolean = callList.hasLiveCall()

    override fun hasConferenceCall(): Boolean = callList.calls.any { it.isConferenceCall }

    override fun oplusGetDisconnectingCall(): Call? = callList.disconnectingCall

    override fun setAnswerVideoState(videoState: Int) {
        // Posted so the set runs on the main thread, after any sets already queued.
        mainHandler.post { handleValue(this, videoState) }
    }

    override fun disconnectCall(text: String) {
        // The flag and the DISCONNECTING state are set before disconnect is called, so the list
        // update at the end already carries the new state.
        val call = currentCall ?: return
        Log.d(TAG, "disconnectCall $call: $text")
        isDisconnecting.value = true
        call.state = Call.State.DISCONNECTING
        stopRingtone()
        call.disconnect()
        callList.onUpdate(call)
    }

    override fun hasCatchSwitchError(): Boolean = false

    private fun stopRingtone() {
        ringtone?.stop()
        // Cleared so startRinging's isPlaying check starts fresh and a stopped ringtone is not
        // stopped again.
        ringtone = null
    }

    companion object {
        private const val TAG = "CallRepository"
        /**
         * The bit passed to call.can in autoHoldOrEndPreviousCall.
         */
        private const val CAPABILITY_HOLD = 0x00000001
        /**
         * The cut-off for needAddRejectCustomizeMsg: a list of this size or more leaves no room.
         */
        private const val MAX_REFUSE_MESSAGES = 5

        @JvmStatic
        fun handleValue(repository: CallRepository, videoState: Int) {
            repository.answerVideoState.set(videoState)
        }

        /** Refreshes the video and disconnecting flags from the call with this id. */
        @JvmStatic
        fun handleCallUpdate(repository: CallRepository, callId: String?) {
            val call = repository.callList.getCallById(callId)
            repository.isVideoCall.value = call?.isVideoCall ?: false
            // True only while that call is DISCONNECTING; when no call is found, both flags fall
            // back to false.
            repository.isDisconnecting.value = call?.state == Call.State.DISCONNECTING
        }
    }
}
