/*
 * Update listener selected by `mode`. Mode 0 passes Int animated values to the controller's window
 * blur; any other mode expects Float values and sets the overlay view's alpha. Mismatched value
 * types throw ClassCastException.
 */
package app.voicepanel

import android.animation.ValueAnimator

class ViewAlphaAnimatorListener(private val controller: VoiceRecorderPanelController, private val mode:Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val a = valueAnimator.animatedValue as Int
                controller.setWindowBlur(a)
            }

            else -> {
                controller.binding?.overlayView?.alpha  = (valueAnimator.animatedValue as Float)
            }
        }
    }
}
