/*
 * Maps the call mode to the guide's visibility; GONE, unlike INVISIBLE, also gives the guide's
 * space back to the layout.
 */
package com.android.incallui.oplus.answerview.protocol

import android.view.View

/** The swipe guide above the voice-answer button: shown for a voice call, hidden for a video call. */
enum class VoiceGuideViewBehavior(val mVisibility: Int) : ViewUserAction {
    VOICE_GUIDE_VIEW_IN_VIDEO_MODE(View.GONE),
    VOICE_GUIDE_VIEW_IN_VOICE_MODE(View.VISIBLE);

    override fun applyToView(view: View?) {
        view?.visibility = mVisibility
    }
}
