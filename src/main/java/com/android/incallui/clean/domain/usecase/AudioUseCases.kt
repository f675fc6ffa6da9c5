/*
 * Exposes an ICallAudioRepository to the in-call UI as LiveData streams and small use-case
 * objects. Each use case is an anonymous UseCase0, UseCase1 or UseCase2 whose run passes its
 * arguments straight to one repository method or property, with no logic of its own. Null or
 * unexpected routes therefore get whatever answer the repository gives. The LiveData fields are
 * read from the repository once, when this class is built, while getters wrapped in run are read
 * again on every call. Passing the repository to BaseUseCases lets the inherited setUp reach it
 * too.
 */
package com.android.incallui.clean.domain.usecase

import android.telecom.CallAudioState
import androidx.lifecycle.LiveData
import com.android.incallui.Call
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.interactor.UseCase1
import com.android.incallui.clean.domain.interactor.UseCase2
import com.android.incallui.clean.domain.repository.ICallAudioRepository

class AudioUseCases(private val repository: ICallAudioRepository) : BaseUseCases(repository) {

    /**
     * This holds the LiveData object the repository returned at construction, so every observer
     * shares that one object.
     */
    val callAudioState: LiveData<CallAudioState> = repository.callAudioState

    val silenceRinger: UseCase0<Unit> = object : UseCase0<Unit>() {
        override fun run() = repository.silenceRinger()
    }

    val isPcRoute: UseCase1<Int, Boolean> = object : UseCase1<Int, Boolean>() {
        override fun run(params: Int): Boolean {
            return repository.isPcRoute(params)
        }

    }

    val isCarRoute: UseCase1<Int, Boolean> = object : UseCase1<Int, Boolean>() {
        override fun run(params: Int): Boolean {
            return repository.isCarRoute(params)
        }

    }

    val isEarpieceRoute: UseCase1<Int, Boolean> = object : UseCase1<Int, Boolean>() {
        override fun run(params: Int): Boolean {
            return repository.isEarpieceRoute(params)
        }

    }

    /**
     * The parameter is nullable to match callAudioState.value, which LiveData leaves null until a
     * first value is set. The repository decides what null yields.
     */
    val isWatchSupport: UseCase1<CallAudioState?, Boolean> =
        object : UseCase1<CallAudioState?, Boolean>() {
            override fun run(params: CallAudioState?): Boolean {
                return repository.isWatchSupport(params)
            }

        }

    val isSpeakerOn: LiveData<Boolean> = repository.isSpeakerOn

    /**
     * The route is read from the repository on every run and is not cached here.
     */
    val getCallAudioRoute: UseCase0<Int> = object : UseCase0<Int>() {
        override fun run(): Int = repository.callAudioRoute
    }

    val isShowBluetooth = object : UseCase0<Boolean>() {
        override fun run() = repository.isShowBluetoothIcon
    }

    /**
     * turnOnSpeaker and turnOffSpeaker are separate use cases, not one toggle. Callers pick the
     * direction themselves, for example from isSpeakerOn.
     */
    val turnOnSpeaker = object : UseCase0<Unit>() {
        override fun run() {
            repository.turnOnSpeaker()
        }

    }

    val turnOffSpeaker = object : UseCase0<Unit>() {
        override fun run() {
            return repository.turnOffSpeaker()
        }

    }

    val setMute = object : UseCase1<Boolean, Unit>() {
        override fun run(params: Boolean) {
            repository.setMute(params)
        }

    }

    val autoTurnOnSpeaker = object : UseCase2<Call, Boolean, Unit>() {
        override fun run(params1: Call, params2: Boolean) {
            return repository.autoTurnOnSpeaker(params1, params2)
        }

    }

    /**
     * A null route is forwarded unchanged.
     */
    val changeCallCastAudioModeForPcOrPad = object : UseCase1<Int?, Unit>() {
        override fun run(params: Int?) {
            repository.changeCallCastAudioModeForPcOrPad(params)
        }

    }

}
