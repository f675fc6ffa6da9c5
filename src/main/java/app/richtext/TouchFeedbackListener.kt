/*
 * Drives a pressed look for a view. On down it starts its own shrink animation and records it in
 * the shared ImageScaleAnimator; on up or cancel it hands over to animateScale from the last scale
 * reached.
 */
package app.richtext

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.doOnEnd

/**
 * Press feedback of an image button: pressing shrinks it, releasing springs it back through
 * [ImageScaleAnimator]. A release early in the press lets the press finish first. The touch is
 * never consumed, so clicks still work.
 */
class TouchFeedbackListener(private val animator: ImageScaleAnimator) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared on each press so that a flag left over from an earlier gesture cannot
                // delay this release.
                animator.skipAnimation = false
                val press = ValueAnimator.ofFloat(1f, PRESSED_SCALE).apply {
                    duration = PRESS_DURATION
                    interpolator = ImageScaleAnimator.INTERPOLATOR
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        // The current scale is stored so the release springs back from wherever
                        // the press stopped, somewhere between 1 and 0.9.
                        animator.scale = scale
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                }
                animator.activeAnimator = press
                press.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val press = animator.activeAnimator
                animator.cancelAnimator(press, false)
                if (animator.skipAnimation && press != null) {
                    // Waits for the press animation to end before springing back, and clears the
                    // flag so the next release is not deferred.
                    press.doOnEnd {
                        animator.skipAnimation = false
                        animator.animateScale(animator.scale)
                    }
                } else {
                    animator.animateScale(animator.scale)
                }
            }
        }
        return false
    }

    companion object {
        private const val PRESSED_SCALE = 0.9f
        private const val PRESS_DURATION = 200L
    }
}
