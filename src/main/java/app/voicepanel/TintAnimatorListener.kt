/*
 * Update listener selected by `mode`. Mode 0 expects Float values and sets the arc view's alpha;
 * any other mode expects Int colours and tints the tinted view's background. A value of the wrong
 * type throws ClassCastException.
 */
package app.voicepanel

import android.animation.ValueAnimator
import android.content.res.ColorStateList

class TintAnimatorListener(private val controller: VoiceRecorderPanelController, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                controller.binding?.arcView?.alpha = (valueAnimator.animatedValue as Float)

            }

            else -> {
                controller.binding?.tintedView?.backgroundTintList = ColorStateList.valueOf(valueAnimator.animatedValue as Int)
            }
        }
    }
}
