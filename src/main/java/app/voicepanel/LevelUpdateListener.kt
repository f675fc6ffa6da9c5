/*
 * When the animation ends, reads the animator's current value as an Int, so the animator must be
 * an Int-valued ValueAnimator. It then sets that value as the height of the controller's
 * view-height helper, if one exists.
 */
package app.voicepanel

import android.animation.Animator
import android.animation.ValueAnimator

class LevelUpdateListener(
    private val controller: MessageInputLayoutController
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        val intValue = (animator as ValueAnimator).animatedValue as Int
        controller.viewHeightHelper?.setHeight(intValue)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
