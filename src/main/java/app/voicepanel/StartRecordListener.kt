/*
 * Calls the controller's startRecord at animation start, so recording begins while the animation
 * plays. The end, cancel and repeat callbacks are ignored.
 */
package app.voicepanel

import android.animation.Animator

class StartRecordListener(
    private val controller: MessageInputLayoutController
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        controller.startRecord()
    }
}
