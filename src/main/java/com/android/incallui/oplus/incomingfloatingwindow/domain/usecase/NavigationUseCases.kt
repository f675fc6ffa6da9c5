/*
 * Collects window-type handling, navigation actions and foreground checks for the incoming
 * floating window, each forwarding to an INavigationRepository. The window type is read from the
 * repository at construction, set through setWindowType and cleared through resetWindowType.
 * Registering the home receiver, opening the in-call activity and updating the notification are
 * UseCase wrappers. The queries at the end are plain functions that call the repository each time
 * they run.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.usecase

import com.android.incallui.Call
import com.android.incallui.InCallPresenter.InCallState
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.interactor.UseCase1
import com.android.incallui.clean.domain.usecase.BaseUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.INavigationRepository

/**
 * Use Cases : Navigation/Redirect
 */
class NavigationUseCases(
    private val repository: INavigationRepository
) : BaseUseCases(repository) {

    // window type
    val windowType = repository.windowType
    val setWindowType = object : UseCase1<Int, Unit>() {
        override fun run(windowType: Int) = repository.setWindowType(windowType)
    }
    /**
     * Clearing reuses repository.setWindowType and passes null, because setWindowType above
     * accepts only a non-null Int; this is the only path in the class that clears the type.
     */
    val resetWindowType = object : UseCase0<Unit>() {
        override fun run() = repository.setWindowType(null)
    }

    val registerHomeReceiver = object : UseCase0<Unit>() {
        override fun run() = repository.registerHomeReceiver()
    }
    val startInCallActivity = object : UseCase1<InCallState, Unit>() {
        override fun run(inCallState: InCallState) =
            repository.startInCallActivity(inCallState)
    }
    val updatePSensor = object : UseCase0<Unit>() {
        override fun run() = repository.updatePSensor()
    }
    val showNumberMarkView = object : UseCase0<Unit>() {
        override fun run() = repository.showNumberMarkView()
    }
    val updateIncomingCallNotification = object : UseCase1<Call,Unit>() {
        override fun run(call: Call) = repository.updateIncomingCallNotification(call)
    }
    val onFloatingWindowForeground = object : UseCase0<Unit>() {
        override fun run() = repository.onFloatingWindowForeground()
    }

    fun isInDriverModeForeground() = repository.isInDriverModeForeground()
    fun isInCallActivityForeground(): Boolean = repository.isInCallActivityForeground()
    fun isVideoShowRunning(): Boolean = repository.isVideoShowRunning()
    /**
     * Both arguments, including a null default, go to the repository unchanged.
     */
    fun isShowPrivacyToast(default: Int?, isAnswerCall: Boolean) = repository.isShowPrivacyToast(default, isAnswerCall)
    fun calculateWindowTypeForMO() = repository.calculateWindowTypeForMO()
    fun calculateWindowTypeForMT() = repository.calculateWindowTypeForMT()
    fun shouldShowFloatingWindow(): Boolean = repository.shouldShowFloatingWindow()
    fun shouldAnswerAsFullScreen() = repository.shouldAnswerAsFullScreen()
}
