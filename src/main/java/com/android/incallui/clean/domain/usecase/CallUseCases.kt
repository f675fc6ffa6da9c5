/*
 * Wraps ICallRepository for the in-call UI, covering finding calls by their role, acting on them,
 * ringing, video pause and the end-call timestamp. Each member is a single anonymous UseCase
 * object, made when this class is built, whose run forwards to one repository method or property.
 * Every result and side effect therefore comes from the repository. The LiveData fields keep the
 * objects the repository returned at construction. Passing the repository to BaseUseCases lets the
 * inherited setUp reach it.
 */
package com.android.incallui.clean.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.incallui.Call
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.interactor.UseCase1
import com.android.incallui.clean.domain.interactor.UseCase2
import com.android.incallui.clean.domain.interactor.UseCase3
import com.android.incallui.clean.domain.repository.ICallRepository
import java.util.ArrayList

class CallUseCases(private val repository: ICallRepository) : BaseUseCases(repository) {

    /**
     * This is typed MutableLiveData, as is uiIsShowing, so anyone holding this class can set
     * values on the repository's object and not only observe it.
     */
    val isDisconnecting: MutableLiveData<Boolean> = repository.isDisconnecting

    val uiIsShowing: MutableLiveData<Boolean> = repository.uiIsShowing

    val isVideoCall: LiveData<Boolean> = repository.isVideoCall

    val answerCall: UseCase1<Int, Unit> = object : UseCase1<Int, Unit>() {
        override fun run(params: Int) = repository.answerCall(params)
    }

    /**
     * A null reason is passed on as is, and declineCall decides what it means.
     */
    val declineCall: UseCase1<String?, Unit> = object : UseCase1<String?, Unit>() {
        override fun run(params: String?) = repository.declineCall(params)
    }

    /**
     * The three arguments reach rejectCall in the same order. Only the last one may be null.
     */
    val rejectCall: UseCase3<String, Boolean, String?, Unit> =
        object : UseCase3<String, Boolean, String?, Unit>() {
            override fun run(params1: String, params2: Boolean, params3: String?) =
                repository.rejectCall(params1, params2, params3)
        }

    /**
     * This and the lookups below re-read the repository on every run, so results follow the calls
     * as they are at that moment.
     */
    val getActiveCall: UseCase0<Call?> = object : UseCase0<Call?>() {
        override fun run(): Call? = repository.activeCall
    }

    val getIncomingCall: UseCase0<Call?> = object : UseCase0<Call?>() {
        override fun run(): Call? = repository.incomingCall
    }

    val getOplusBackgroundCall: UseCase0<Call?> = object : UseCase0<Call?>() {
        override fun run() = repository.oplusBackgroundCall
    }

    val getOplusOutGoingCall: UseCase0<Call?> = object : UseCase0<Call?>() {
        override fun run() = repository.oplusOutGoingCall
    }

    /**
     * Both Ints go to getParentCallWithState unchanged and in the same order.
     */
    val getParentCallWithState: UseCase2<Int, Int, Call?> = object : UseCase2<Int, Int, Call?>() {
        override fun run(params1: Int, params2: Int) =
            repository.getParentCallWithState(params1, params2)
    }

    val setAnswerVideoState: UseCase1<Int, Unit> = object : UseCase1<Int, Unit>() {
        override fun run(params: Int) = repository.setAnswerVideoState(params)
    }

    val hasConferenceCall: UseCase0<Boolean> = object : UseCase0<Boolean>() {
        override fun run() = repository.hasConferenceCall()
    }

    /**
     * The list can be null, and callers must handle that.
     */
    val getSmsRefuseList: UseCase0<ArrayList<String>?> =
        object : UseCase0<ArrayList<String>?>() {
            override fun run() = repository.smsRefuseList
        }

    /**
     * This goes to ICallRepository, while the silenceRinger in AudioUseCases goes to
     * ICallAudioRepository.
     */
    val silenceRinger: UseCase0<Unit> = object : UseCase0<Unit>() {
        override fun run() = repository.silenceRinger()
    }

    val autoHoldOrEndPreviousCall = object : UseCase2<Call, Call, Unit>() {
        override fun run(params1: Call, params2: Call) =
            repository.autoHoldOrEndPreviousCall()
    }

    val disconnectCall: UseCase1<String, Unit> = object : UseCase1<String, Unit>() {
        override fun run(params: String) = repository.disconnectCall(params)
    }

    /**
     * It calls the repository method oplusGetDisconnectingCall, whose name differs from this
     * field's.
     */
    val getDisconnectingCall: UseCase0<Call?> = object : UseCase0<Call?>() {
        override fun run() = repository.oplusGetDisconnectingCall()
    }

    val hasCatchSwitchError: UseCase0<Boolean> = object : UseCase0<Boolean>() {
        override fun run() = repository.hasCatchSwitchError()
    }

    val getCurrentCall: UseCase0<Call?> = object : UseCase0<Call?>() {
        override fun run() = repository.currentCall
    }

    /**
     * This and setLastEndCallPressedTime form a get/set pair over the repository's
     * lastEndCallPressedTime. The setter stores the Long exactly as given, with no check.
     */
    val getLastEndCallPressedTime: UseCase0<Long> = object : UseCase0<Long>() {
        override fun run() = repository.lastEndCallPressedTime
    }

    val setLastEndCallPressedTime = object : UseCase1<Long, Unit>() {
        override fun run(params: Long) {
            repository.lastEndCallPressedTime = params
        }
    }

    val onEndCallClicked: UseCase0<Unit> = object : UseCase0<Unit>() {
        override fun run() = repository.onEndCallClicked()
    }

    val declineVideoUpgradeRequest: UseCase0<Unit> = object : UseCase0<Unit>() {
        override fun run() = repository.declineVideoUpgradeRequest()
    }

    val startRinging: UseCase1<String, Unit> = object : UseCase1<String, Unit>() {
        override fun run(params: String) = repository.startRinging(params)
    }

    val hasLiveCall: UseCase0<Boolean> = object : UseCase0<Boolean>() {
        override fun run() = repository.hasLiveCall()
    }

    /**
     * The Boolean is forwarded as is. isVideoCallPaused below reads the repository's paused flag
     * again on each run.
     */
    val pauseVideoCall: UseCase1<Boolean, Unit> = object : UseCase1<Boolean, Unit>() {
        override fun run(params: Boolean) = repository.pauseVideoCall(params)
    }

    val isVideoCallPaused: UseCase0<Boolean> = object : UseCase0<Boolean>() {
        override fun run() = repository.isVideoCallPaused
    }

}
