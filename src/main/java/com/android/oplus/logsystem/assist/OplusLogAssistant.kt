/*
 * Eagerly created singleton that exposes the current in-call state. The state is read from
 * InCallPresenter's instance on every access, not cached.
 */
package com.android.oplus.logsystem.assist

import com.android.incallui.InCallPresenter

class OplusLogAssistant {
    companion object {
        private val sOplusLogAssistant = OplusLogAssistant()
        @JvmStatic
        fun getInstance() = sOplusLogAssistant
    }

    val callState: InCallPresenter.InCallState
        get() = InCallPresenter.getInstance().inCallState

}
