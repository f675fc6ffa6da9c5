/*
 * The contract the floating window's code uses to read and set where the call is shown. The
 * implementation keeps the foreground flags and the window type behind it.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.repository

import com.android.incallui.Call
import com.android.incallui.InCallPresenter.InCallState
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.mvvm.base.BaseRepository

interface INavigationRepository : BaseRepository {
    val windowType: LocalObservableField<Int>

    /**
     * Null clears the type, which the controller reads as a request to take the window down.
     */
    fun setWindowType(windowType: Int?)

    fun registerHomeReceiver()

    fun startInCallActivity(inCallState: InCallState)

    fun updatePSensor()

    fun showNumberMarkView()

    fun updateIncomingCallNotification(call: Call)

    fun onFloatingWindowForeground()

    fun setInCallActivityForeground(isForeground: Boolean)

    fun isInDriverModeForeground(): Boolean

    fun isInCallActivityForeground(): Boolean

    fun isVideoShowRunning(): Boolean

    /**
     * A non-null default is judged in place of the current window type.
     */
    fun isShowPrivacyToast(default: Int?, isAnswerCall: Boolean): Boolean

    fun calculateWindowTypeForMO(): Int

    fun calculateWindowTypeForMT(): Int

    fun shouldShowFloatingWindow(): Boolean

    fun shouldAnswerAsFullScreen(): Boolean
}
