/*
 * When the wrapped animator starts, hands the params' target view to three spring animations: X
 * scale, Y scale and Y translation. The show flag picks the direction of all three. The listener's
 * own end and cancel callbacks do nothing, so completion is reported only through the end listener
 * attached to the translation spring.
 */
package app.voicepanel

import android.animation.Animator
import com.coui.appcompat.animation.dynamicanimation.COUIDynamicAnimation
import com.coui.appcompat.animation.dynamicanimation.COUISpringAnimation
import com.coui.appcompat.animation.dynamicanimation.COUISpringForce

class PanelHideListener(
    private val panel: VoiceRecorderPanelController,
    private val params: VoiceRecorderPanelController.CommonAnimatorArgs
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        val scaleForce = COUISpringForce().setBounce(params.springBounce).setResponse(params.springResponse)
        val scaleX = COUISpringAnimation(
            params.targetView,
            COUIDynamicAnimation.SCALE_X
        ).setSpring(scaleForce)
        val scaleY = COUISpringAnimation(
            params.targetView,
            COUIDynamicAnimation.SCALE_Y
        ).setSpring(scaleForce)
        // Example: with show true the scale runs from 0.8 to 1.0, and with show false from 1.0
        // down to 0.8. Both stay inside the 0..1 bounds set below.
        val startScale = if (params.show) 0.8f else 1.0f
        val finalScale = if (params.show) 1.0f else 0.8f
        scaleX.setMinValue(0.0f)
        scaleX.setMaxValue(1.0f)
        scaleX.setStartValue(startScale)
        scaleX.animateToFinalPosition(finalScale)
        scaleY.setMinValue(0.0f)
        scaleY.setMaxValue(1.0f)
        scaleY.setStartValue(startScale)
        scaleY.animateToFinalPosition(finalScale)
        // Showing slides the view from startTranslationY to 0, and hiding slides it from 0 back to
        // startTranslationY.
        val startTranslation = if (params.show) params.startTranslationY else 0.0f
        val finalTranslation = if (params.show) 0.0f else params.startTranslationY
        // Translation uses its own fixed spring with no bounce, unlike the scale springs, which
        // are built from the params.
        val springForce = COUISpringForce().setBounce(0.0f).setResponse(0.35f)
        val springAnimation = COUISpringAnimation(
            params.targetView,
            COUIDynamicAnimation.TRANSLATION_Y
        ).setSpring(springForce)
        springAnimation.setStartValue(startTranslation)
        springAnimation.animateToFinalPosition(finalTranslation)
        // The start callback runs only after all three springs have been set in motion.
        params.springAnimationOnStart.invoke()
        springAnimation.addEndListener(AnimationEndListener(params))
    }
}
