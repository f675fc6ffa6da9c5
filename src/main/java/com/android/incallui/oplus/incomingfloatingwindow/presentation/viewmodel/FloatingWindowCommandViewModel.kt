/*
 * Adapter that the floating window's views call back into. Each user action becomes calls on the
 * call-state, audio, navigation and statistics use cases, mostly recording the statistic before
 * acting. Drag offsets and animation requests are not applied here. They are written into the
 * shared FloatingWindowEventBus, where FloatingWindowViewModel exposes the same fields to the
 * views. windowType is read fresh from the bus on every use and may be null.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel

import android.view.View
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.TopActivityType
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserAction
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserActionAdapter

/**
 * Carries out what the user does on the floating window: answer, decline, speaker, end, open the
 * full in-call screen, drag and fling the window away.
 */
class FloatingWindowCommandViewModel(private val eventBus: FloatingWindowEventBus) :
    FloatingWindowBaseViewModel(), ViewUserActionAdapter {
    private val windowType: Int? get() = eventBus.focusWindowType.get()

    val attachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            navigationUseCases.onFloatingWindowForeground()
            // The show event is recorded only when a window type is known.
            windowType?.let { statisticsUseCase.onShowFloatingWindow(it) }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    override fun rejectIncomingCall() = callStateUseCases.rejectIncomingCall()

    override fun answerIncomingCall(hasVideoCallCapability: Boolean, topActivityType: Int?) {
        statisticsUseCase.onFloatingWindowAnswer(windowType, hasVideoCallCapability)
        callStateUseCases.answerIncomingCall(hasVideoCallCapability)
        // The full in-call screen follows the answer when the window sits over a full-screen
        // activity or the navigation use case asks for it; otherwise nothing more is opened.
        if (topActivityType == TopActivityType.FULL_SCREEN || navigationUseCases.shouldAnswerAsFullScreen()) {
            switchToInCallActivity()
        }
    }

    /**
     * Answering with no video capability makes this a voice answer.
     */
    override fun onVideoToVoiceAnswerBtnClick(topActivityType: Int?) = answerIncomingCall(false, topActivityType)

    // The call keeps ringing in the notification.
    override fun flingHideFloatingWindow() {
        // Without a focused call, only the window type is reset.
        callStateUseCases.focusCall.value?.let { navigationUseCases.updateIncomingCallNotification(it) }
        navigationUseCases.resetWindowType()
    }

    override fun onFloatingWindowBtnClick(userAction: ViewUserAction?, topActivityType: Int?) {
        // A null action is ignored; otherwise the action chooses which of this adapter's methods
        // to run, with this adapter passed in.
        userAction?.performUserAction(this, topActivityType)
    }

    override fun turnOnSpeaker() {
        audioUseCases.turnOnSpeaker()
        // The statistic is recorded after switching on, so the route it reports is the one after
        // the change.
        statisticsUseCase.turnOnSpeaker(windowType, audioUseCases.getCallAudioRoute())
    }

    override fun turnOffSpeaker() = audioUseCases.turnOffSpeaker()

    override fun silenceRinger() = audioUseCases.silenceRinger()

    override fun endCall() = callStateUseCases.endCall()

    override fun switchToInCallActivity() {
        statisticsUseCase.startInCallActivity(windowType)
        navigationUseCases.startInCallActivity(callStateUseCases.callListState.get())
        // The window type is reset here just as flingHideFloatingWindow also does.
        navigationUseCases.resetWindowType()
    }

    override fun setLayoutTranslationY(translationY: Float) = eventBus.layoutTranslationY.set(translationY)

    override fun startLayoutAnim(layoutAnim: LayoutAnim?) = eventBus.layoutAnim.set(layoutAnim)
}
