/*
 * Routes each animation frame to one of six targets, picked by the integer code given at
 * construction, with obj holding that target. Codes 0–3 hand the animator to handlers on the
 * target's class, and 4 writes the animated Float into a view's alpha. Every other code, negatives
 * included, resizes a controller's view.
 */
package com.android.incallui.clean.presentation.view

import android.animation.ValueAnimator
import android.view.View

import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView
import com.coui.appcompat.pressfeedback.COUICardFeedbackHelper
import com.coui.appcompat.tips.COUIMarqueeTextView

import app.voicepanel.MessageInputLayoutController

/**
 * Shared animator update listener; [type] selects which target [obj] is and how it is updated.
 */
public class AnimatorUpdateDispatcher(
    val type: Int,
    val obj: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // obj must be of the class its code expects, or the cast throws ClassCastException on the
        // first frame.
        when (type) {
            0 -> InCallMarqueeTextView.onMarqueeScrollUpdate(obj as InCallMarqueeTextView, animation)
            1 -> SwipeAnswerImageView.onSwipeAnimationUpdate(obj as SwipeAnswerImageView, animation)
            2 -> COUICardFeedbackHelper.c(obj as COUICardFeedbackHelper, animation)
            3 -> COUIMarqueeTextView.a(obj as COUIMarqueeTextView, animation)
            4 -> {
                val endIcon = obj as View
                val alpha = animation!!.animatedValue as Float
                endIcon.alpha = alpha
            }
            else -> {
                val controller = obj as MessageInputLayoutController
                val offset = animation!!.animatedValue as Int
                val helper = controller.viewHeightHelper
                if (helper != null) {
                    helper.setHeight(offset)
                }
                // For a frame value of 80, the helper height becomes 80 and updateOffset gets
                // -80f; with no helper, only the offset moves.
                controller.updateOffset(-offset.toFloat())
            }
        }
    }

}
