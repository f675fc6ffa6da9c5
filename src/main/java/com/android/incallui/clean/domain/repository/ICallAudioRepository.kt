/*
 * Declares audio routing for a call. LiveData carries the audio state and speaker status for
 * observers, plain properties give snapshot values, and commands switch the speaker, mute and
 * ringer or test route types.
 */
package com.android.incallui.clean.domain.repository

import android.telecom.CallAudioState
import androidx.lifecycle.LiveData
import com.android.incallui.Call

interface ICallAudioRepository:com.android.incallui.mvvm.base.BaseRepository {
    val callAudioState : LiveData<CallAudioState>
    val isSpeakerOn : LiveData<Boolean>
    val isShowBluetoothIcon: Boolean
    val callAudioRoute: Int
    fun changeCallCastAudioModeForPcOrPad(callAudioMode: Int?)
    fun turnOffSpeaker()
    fun turnOnSpeaker()
    fun setMute(mute: Boolean)
    fun autoTurnOnSpeaker(call : Call, speakeron:Boolean)
    fun silenceRinger();
    fun isEarpieceRoute(type : Int) : Boolean
    fun isCarRoute(type : Int) : Boolean
    fun isPcRoute(type : Int) : Boolean
    /**
     * The parameter is nullable, so implementations must handle a missing audio state.
     */
    fun isWatchSupport(audoState : CallAudioState?) : Boolean
}
