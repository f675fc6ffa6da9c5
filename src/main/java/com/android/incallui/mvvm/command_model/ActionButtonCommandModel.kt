/*
 * Holds the action buttons' click handlers as lambdas that forward to the shared call and audio
 * use cases from CommonUseCaseProvider. The audio use cases are looked up once, when the model is
 * built.
 */
package com.android.incallui.mvvm.command_model

import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.mvvm.repository.dynamic.AudioBluetoothRepository

/**
 * The actions of the in-call screen's action buttons: end the call, change the audio route, mute.
 */
class ActionButtonCommandModel {
    private val audioUseCases = CommonUseCaseProvider.audioUseCases

    val handUpCall: () -> Unit = {
        CommonUseCaseProvider.callUseCases.onEndCallClicked.invoke()
    }

    /** Switches between the speaker and the earpiece (or the connected headset). */
    val performAudioButtonClick: () -> Unit = {
        if (AudioBluetoothRepository.mIsRouteSpeaker) {
            // The current route is read from AudioBluetoothRepository's speaker flag, not from the
            // call audio state.
            audioUseCases.turnOffSpeaker.invoke()
        } else {
            audioUseCases.turnOnSpeaker.invoke()
        }
    }

    /** Mutes the microphone, or unmutes it when muted. */
    val performMuteButtonClick: () -> Unit = {
        audioUseCases.setMute.invoke(audioUseCases.callAudioState.value?.isMuted != true)
    }
}
