/*
 * Chains animations: when the listened-to animation starts, it also starts the given animator if
 * one was given; end, cancel and repeat are ignored.
 */
package app.richtext

import android.animation.Animator
import android.animation.ValueAnimator

class StartAnimatorListener(@JvmField val animator: ValueAnimator?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        animator?.start()
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
