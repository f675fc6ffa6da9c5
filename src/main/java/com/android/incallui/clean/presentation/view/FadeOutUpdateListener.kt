/*
 * Dispatches each animation frame by the integer code given at construction, with obj as the
 * target for that code. Codes 0–3 pass the animator to handlers on the target's class, and 4
 * rescales a hint dot view. Any other code sets a controller's view height and shifts it by the
 * same amount in the opposite direction.
 */
package com.android.incallui.clean.presentation.view

import android.animation.ValueAnimator
import android.view.View

import com.android.incallui.oplus.widgets.OplusCurvedDisplayView
import com.coui.appcompat.pressfeedback.COUICardFeedbackHelper
import com.coui.appcompat.progressbar.COUICircularProgressDrawable
import com.oplus.fenlevia.conversation.ui.widget.CustomHintRedDotView

import app.voicepanel.MessageInputLayoutController

/**
 * Shared animator update listener; [type] selects which target [obj] is and how it is updated.
 */
public class FadeOutUpdateListener(
    val type: Int,
    val obj: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> InCallMarqueeTextView.onMarqueeFadeUpdate(obj as InCallMarqueeTextView, animation)
            1 -> (obj as OplusCurvedDisplayView).onPaintAlphaUpdate(animation)
            2 -> COUICardFeedbackHelper.a(obj as COUICardFeedbackHelper, animation)
            3 -> COUICircularProgressDrawable.g(obj as COUICircularProgressDrawable, animation)
            4 -> {
                val view: View = obj as CustomHintRedDotView
                // The animator must produce Float values here, or the cast fails.
                val scale = animation!!.animatedValue as Float
                // Only a visible dot is rescaled
                if (view.visibility == View.VISIBLE) {
                    view.scaleX = scale
                    view.scaleY = scale
                    // Frames that arrive while the dot is hidden are dropped, so it keeps the last
                    // scale it was given.
                    view.invalidate()
                }
            }
            else -> {
                val controller = obj as MessageInputLayoutController
                val offset = animation!!.animatedValue as Int
                val helper = controller.viewHeightHelper
                if (helper != null) {
                    helper.setHeight(offset)
                }
                // For example, an Int frame value of 120 sets the helper height to 120 when a
                // helper exists, then calls updateOffset(-120f).
                controller.updateOffset(-offset.toFloat())
            }
        }
    }
}
