/*
 * Callbacks that a ViewUserAction drives: call control (answer, video-to-voice answer, reject,
 * end), speaker and ringer, switching to the in-call activity, and hiding, moving or animating the
 * floating window layout.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.bean

interface ViewUserActionAdapter {
    fun rejectIncomingCall()

    fun answerIncomingCall(hasVideoCallCapability: Boolean, @TopActivityType topActivityType: Int?)

    fun onVideoToVoiceAnswerBtnClick(@TopActivityType topActivityType: Int?)

    fun flingHideFloatingWindow()

    fun onFloatingWindowBtnClick(userAction: ViewUserAction?, @TopActivityType topActivityType: Int?)

    fun turnOnSpeaker()

    fun turnOffSpeaker()

    fun silenceRinger()

    fun endCall()

    fun switchToInCallActivity()

    fun setLayoutTranslationY(translationY: Float)

    fun startLayoutAnim(layoutAnim: LayoutAnim?)
}
