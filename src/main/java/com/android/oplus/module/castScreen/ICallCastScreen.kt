/*
 * Contract for a screen-casting component during calls. It combines InCallPresenter's call-state
 * and incoming-call listener roles with cast audio control, so one object receives call events and
 * answers audio-mode requests.
 */
package com.android.oplus.module.castScreen

import android.content.Context
import com.android.incallui.InCallPresenter
import com.android.incallui.OplusCall

interface ICallCastScreen: InCallPresenter.InCallStateListener,
    InCallPresenter.IncomingCallListener,
    ICastScreenAudio {

    val isVdcConnected: Boolean

    /**
     * Reports whether audio patching is supported.
     */
    fun supportAudioPatch(): Boolean

    fun setUp(context: Context)

    fun setMute(isMute: Boolean)

    fun callFailed(reason: Int)

    override fun onCallStateChanged(callState: Int, state: String?, disconnectCauseStr: String?)

    override fun onCallAdded(call: OplusCall?)

    override fun onCallRemoved(call: OplusCall?)
}
