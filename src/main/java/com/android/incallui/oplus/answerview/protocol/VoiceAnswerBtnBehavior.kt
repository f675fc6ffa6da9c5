/*
 * Picks the voice-answer image for a plain or Bluetooth route; either constant answers audio-only
 * through the holder with the caller's id.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context
import android.telecom.VideoProfile
import android.view.View
import android.widget.ImageView
import com.android.incallui.R

/** The voice-answer button: answers as an audio call. */
enum class VoiceAnswerBtnBehavior(val mImageRes: Int) : ViewUserAction {
    VOICE_ANSWER_IN_VOICE_MODE(R.drawable.incall_btn_voice_answer),
    VOICE_ANSWER_IN_BLUETOOTH_MODE(R.drawable.incall_btn_bluetooth_voice_answer);

    override fun applyToView(view: View?) {
        (view as? ImageView)?.setImageResource(mImageRes)
    }

    override fun performUserAction(context: Context, holder: AnswerMethodHolder?, id: Int) {
        // Audio-only carries no video bits, so even a video call is answered without video.
        holder?.onAnswer(VideoProfile.STATE_AUDIO_ONLY, context, id)
    }
}
