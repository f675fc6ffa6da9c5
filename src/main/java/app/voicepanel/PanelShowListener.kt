/*
 * When the wrapped animator starts, scales the panel view taken from the panel's binding on both
 * axes. The spring is built from the params' bounce and response. With show true the view grows
 * from 0.6 to 1.0; otherwise it shrinks from 1.0 to 0.6. After both springs start, the params'
 * start callback runs. Completion is reported only through the end listener on the Y-scale spring.
 */
package app.voicepanel

import android.animation.Animator
import com.coui.appcompat.animation.dynamicanimation.COUIDynamicAnimation
import com.coui.appcompat.animation.dynamicanimation.COUISpringAnimation
import com.coui.appcompat.animation.dynamicanimation.COUISpringForce

class PanelShowListener(
    private val panel: VoiceRecorderPanelController,
    private val params: VoiceRecorderPanelController.BottomHalfArcAnimatorArgs
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        val show = params.show
        val bounce = params.springBounce
        val response = params.springResponse
        val onStart = params.springAnimationOnStart
        val force = COUISpringForce().setBounce(bounce).setResponse(response)
        val scaleX = COUISpringAnimation(panel.binding?.panelView, COUIDynamicAnimation.SCALE_X).setSpring(force)
        val scaleY = COUISpringAnimation(
            panel.binding?.panelView,
            COUIDynamicAnimation.SCALE_Y
        ).setSpring(force)
        // Sets the threshold below which each spring treats the remaining change as invisible and
        // settles; both axes use the same value.
        scaleX.setMinimumVisibleChange(0.00020000001f)
        scaleY.setMinimumVisibleChange(0.00020000001f)
        val startScale = if (show) 0.6f else 1.0f
        val finalScale = if (show) 1.0f else 0.6f
        scaleX.setStartValue(startScale)
        scaleX.animateToFinalPosition(finalScale)
        scaleY.setStartValue(startScale)
        scaleY.animateToFinalPosition(finalScale)
        onStart()
        scaleY.addEndListener(AnimationEndListener(params))
    }
}
