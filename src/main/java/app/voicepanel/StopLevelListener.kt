/*
 * Collapses the controller's view-height helper to height 0 when the animation ends. Nothing
 * happens on cancel or when no helper is set.
 */
package app.voicepanel

import android.animation.Animator

class StopLevelListener(
    private val controller: MessageInputLayoutController
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        controller.viewHeightHelper?.setHeight(0)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
