/*
 * Offers dialog actions that pause or resume the in-call activity and silence the ringer, each
 * doing something only when configUseCases.isDragonflyFlipped is true, plus startRinging, which
 * always runs.
 */
package com.android.incallui.valmebex.presentation.viewmodel

import androidx.annotation.Keep
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider
import com.android.incallui.foldscreen.presentation.viewmodel.ValmeBexBaseViewModel

class ValmeBexDialogViewModel @Keep constructor(
        useCaseProvider: ValmeBexUseCaseProvider
) : ValmeBexBaseViewModel(useCaseProvider) {

    fun pauseInCallActivity() {
        // A null flag value fails this check too, so nothing is paused until the flag is known to
        // be true.
        if (configUseCases.isDragonflyFlipped.value != true) return
        callUiUseCases.pauseInCallActivity.invoke()
    }

    fun resumeInCallActivity() {
        if (configUseCases.isDragonflyFlipped.value != true) return
        // The floating window is hidden before the activity resumes.
        callUiUseCases.hideFloatingWindow.invoke()
        callUiUseCases.resumeInCallActivity.invoke()
    }

    fun silenceRinger() {
        if (configUseCases.isDragonflyFlipped.value != true) return
        val incomingCall = callUseCases.getIncomingCall.invoke()
        // With no incoming call there is nothing to silence.
        if (incomingCall == null) return
        // A call that is already silenced is left alone.
        if (incomingCall.isSilence) return
        callUseCases.silenceRinger.invoke()
    }

    fun startRinging(fromTag: String) {
        callUseCases.startRinging.invoke(fromTag)
    }
}
