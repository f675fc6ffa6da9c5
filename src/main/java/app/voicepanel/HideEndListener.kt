/*
 * Starts the panel's show-send-voice animation once the animator it listens to finishes, whether
 * it ends normally or is cancelled; start and repeat are ignored.
 */
package app.voicepanel

import android.animation.Animator

class HideEndListener(
    private val panel: VoiceRecorderPanelController
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        panel.startShowSendVoiceAnimation()
    }

    override fun onAnimationCancel(animator: Animator) {
        panel.startShowSendVoiceAnimation()
    }

    override fun onAnimationStart(animator: Animator) {}
}
