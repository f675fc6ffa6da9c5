/*
 * Ride-mode answer-button variants that set their icon on an ImageView and, when triggered, answer
 * through the holder.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.android.incallui.R

enum class RideModeAnswerViewBehavior(val mImageRes: Int) : ViewUserAction {
    VOICE_ANSWER_IN_RIDE_MODE(R.drawable.incall_btn_voice_answer),
    VOICE_ANSWER_IN_BLUETOOTH_MODE(R.drawable.incall_btn_bluetooth_voice_answer);

    override fun applyToView(view: View?) {
        (view as? ImageView)?.apply {
            setImageResource(mImageRes)
        }
    }

    override fun performUserAction(context: Context, holder: AnswerMethodHolder?, id: Int) {
        // The trigger id is passed through unchanged; a null holder makes this a no-op.
        holder?.onAnswer(0, context, id)
    }
}
