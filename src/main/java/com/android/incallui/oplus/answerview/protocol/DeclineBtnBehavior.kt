/*
 * Decline-button variants that style a view from their resources and, when triggered, hand a
 * decline to the holder.
 */
package com.android.incallui.oplus.answerview.protocol

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.android.incallui.R
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView

enum class DeclineBtnBehavior(val mImageRes: Int, val mBGColorRes: Int) : ViewUserAction {
    DECLINE_IN_VOICE_MODE(
        R.drawable.incall_btn_reject,
        R.color.incall_answer_view_decline_guide_view_tint
    ),

    DECLINE_IN_VOWIFI_MODE(
        R.drawable.incall_btn_vowifi_reject,
        R.color.incall_answer_view_decline_guide_view_tint
    );

    /**
     * The two casts are checked independently, so a view matching both types gets the icon and the
     * background circle; null or other views are left unchanged.
     */
    override fun applyToView(view: View?) {
        (view as? ImageView)?.apply {
            setImageResource(mImageRes)
        }

        (view as? SwipeAnswerImageView)?.apply {
            initBGCircle(mBGColorRes)
        }
    }

    override fun performUserAction(context: Context, holder: AnswerMethodHolder?, id: Int) {
        holder?.onDecline(context)
    }
}
