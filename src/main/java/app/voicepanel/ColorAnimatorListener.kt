/*
 * One update listener handles two animations, chosen by `mode`. Mode 0 expects Float values and
 * sets the overlay view's alpha; any other mode expects Int colours and tints the arc view's
 * background. A value of the wrong type throws ClassCastException.
 */
package app.voicepanel

import android.animation.ValueAnimator
import android.content.res.ColorStateList

class ColorAnimatorListener(private val controller: VoiceRecorderPanelController, private val mode:Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                controller.binding?.overlayView?.alpha  = (valueAnimator.animatedValue as Float)
            }

            else -> {
                controller.binding?.arcView?.backgroundTintList = ColorStateList.valueOf(valueAnimator.animatedValue as Int)
            }
        }
    }

}
