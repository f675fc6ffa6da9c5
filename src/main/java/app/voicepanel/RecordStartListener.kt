/*
 * Starts recording on the controller as soon as the animator begins, rather than when it ends. The
 * end, cancel and repeat callbacks do nothing.
 */
package app.voicepanel

import android.animation.Animator

class RecordStartListener(
    private val controller: MessageInputLayoutController
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        controller.startRecord()
    }
}
