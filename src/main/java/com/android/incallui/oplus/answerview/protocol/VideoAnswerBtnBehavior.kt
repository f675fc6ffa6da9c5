/*
 * Sets the video-answer button's image and on tap asks the holder to answer, passing the caller's
 * id through.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context
import android.telecom.VideoProfile
import android.view.View
import android.widget.ImageView
import com.android.incallui.R

/** The video-answer button: answers with video both ways. */
enum class VideoAnswerBtnBehavior(val mImageRes: Int) : ViewUserAction {
    VIDEO_ANSWER(R.drawable.incall_btn_video_answer);

    override fun applyToView(view: View?) {
        (view as? ImageView)?.setImageResource(mImageRes)
    }

    override fun performUserAction(context: Context, holder: AnswerMethodHolder?, id: Int) {
        // STATE_BIDIRECTIONAL sets both transmit and receive, so the call is answered sending and
        // receiving video.
        holder?.onAnswer(VideoProfile.STATE_BIDIRECTIONAL, context, id)
    }
}
